/*
 * Robolectric tests for the font-size screen, reached through the main screen's entrance button.
 * The write-settings permission is granted or denied through the AppOpsManager shadow. The applied
 * scale is read back from the system FONT_SCALE setting, which counts as 1 when unset.
 * openFontScreen starts GatewayServer before MainActivity, then builds the activity that the
 * entrance started. Each test checks the stored scale together with the on-screen title and the
 * latest toast.
 */
package app.fontscale.ui

import android.app.AppOpsManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.magnifier.camera.ui.MagnifierActivity
import app.main.MainActivity
import com.passyear.bigbeetg.R
import gateway.GatewayServer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FontScaleScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun allowWriteSettings(allowed: Boolean) {
        // MODE_ERRORED refuses the write-settings operation for this app's uid and package.
        val mode = if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        shadowOf(app.getSystemService(AppOpsManager::class.java)!!)
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.packageName, mode)
    }

    /** From the main screen's home tab, the font-size entrance opens the font-size screen. */
    private fun openFontScreen(): FragmentActivity {
        GatewayServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idle()
        main.findViewById<View>(R.id.btn_apply_font_scale_entrance)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The entrance starts MagnifierActivity, and the font-size page is found among its
        // fragments.
        assertEquals(MagnifierActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MagnifierActivity::class.java, intent).setup().get().also { AppHost.idle() }
    }

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun FragmentActivity.presets(): RecyclerView = findViewById(R.id.font_effect_container)!!

    /**
     * Falls back to 1 when the setting has never been written.
     */
    private fun fontScale() = Settings.System.getFloat(app.contentResolver, Settings.System.FONT_SCALE, 1f)

    @Test
    fun showsTheCurrentEffectAndNinePresetsAndBackCloses() {
        val screen = openFontScreen()
        // With nothing applied, the current effect reads 100%, and the first of the nine presets
        // is the largest, 180%.
        assertEquals("Current font size: 100%", screen.text(R.id.current_font_effect_title))
        val presets = screen.presets()
        assertEquals(9, presets.adapter!!.itemCount)
        val first = presets.getChildAt(0)
        assertEquals("Font size 180%", first.findViewById<TextView>(R.id.effect_title)!!.text.toString())
        val dp = screen.resources.displayMetrics.density
        // The sample's size is 18dp scaled by the preset: at density 1, 18 × 1.8 = 32.4px, checked
        // to within half a pixel.
        assertEquals(18 * 1.8f * dp, first.findViewById<TextView>(R.id.effect_sample)!!.textSize, 0.5f)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<FontScaleFragment>().single()
        // Detaching destroys the page's view. The assertion checks that the LiveData observers
        // went with it, so they are bound to the view's lifecycle.
        screen.supportFragmentManager.beginTransaction().detach(page).commitNow()
        assertFalse(page.viewModel.currentEffect.hasObservers()) // the page's observers go with its view
        screen.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutThePermissionAPresetAsksForItAndIsAppliedOnReturnWithTheGrant() {
        allowWriteSettings(false)
        val screen = openFontScreen()
        // Without the permission, tapping the 180% preset only requests
        // ACTION_MANAGE_WRITE_SETTINGS, and the scale stays at 1.
        screen.presets().getChildAt(0).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.action)
        assertEquals(1f, fontScale())

        allowWriteSettings(true)
        // The result arrives with code 0 and no data. The scale is still applied, so the screen
        // checks the grant itself and does not rely on the result code.
        shadowOf(screen).receiveResult(request.intent, 0, null)
        AppHost.idle()
        assertEquals(1.8f, fontScale())
        assertEquals(screen.getString(R.string.apply_font_scale_success), ShadowToast.getTextOfLatestToast())
        assertEquals("Current font size: 180%", screen.text(R.id.current_font_effect_title))
    }

    @Test
    fun withThePermissionAPresetIsAppliedAndAFailedApplyIsReported() {
        allowWriteSettings(true)
        val screen = openFontScreen()
        // The second preset is 170%, and with the permission granted it is applied at once.
        screen.presets().getChildAt(1).performClick()
        AppHost.idle()
        assertEquals(1.7f, fontScale())
        assertEquals(screen.getString(R.string.apply_font_scale_success), ShadowToast.getTextOfLatestToast())
        assertEquals("Current font size: 170%", screen.text(R.id.current_font_effect_title))

        allowWriteSettings(false)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<FontScaleFragment>().single()
        // Calling applyFontScale directly after the grant is revoked shows the failure toast and
        // leaves 1.7 in place.
        page.applyFontScale(page.viewModel.fontEffects.value!![0])
        assertEquals(screen.getString(R.string.apply_font_scale_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(1.7f, fontScale())
    }
}
