/*
 * Checks the splash screen reached by AppHost.launch: its icon, name and progress bar, the
 * first-start agreement dialog, the stored consent and the back-key exit dialog. Dialogs are
 * DialogFragments found by type among the activity's fragments, and click taps a view inside one
 * and idles the looper. Consent is kept in globalVM.authCache.store under _ua_authorized. When
 * consent is present at launch, the splash skips the dialog and starts MainActivity once its
 * progress has run.
 */
package app.photoalbum.select.ui.splash

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.base.AppContextHolder
import app.bigchar.dialog.ExitConfirmDialog
import app.bigchar.dialog.OpenProtocolDialog
import app.main.AppInitConfig
import app.main.MainActivity
import app.webview.WebViewActivity
import com.obvavo.core.viewmodel.GlobalVM
import com.passyear.bigbeetg.R
import host.AppHost
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Returns the first attached fragment of the given type, or null when none is attached, which
     * tests use to check that a dialog was dismissed.
     */
    private fun <T : DialogFragment> FragmentActivity.dialog(type: Class<T>): T? =
        supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()

    /**
     * The view is looked up in the fragment's own view, so id must belong to the dialog's layout.
     */
    private fun FragmentActivity.click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id)!!.performClick()
        AppHost.idle()
    }

    @Test
    fun startShowsSplashWithIconNameAndProgress() {
        val activity = AppHost.launch().get() as AppCompatActivity
        // The application must be AppInitConfig and the first screen SplashActivity, with no
        // action bar.
        assertTrue(activity.application is AppInitConfig)
        assertTrue(activity is SplashActivity)
        assertNull(activity.supportActionBar)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_app_icon)!!.visibility)
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<TextView>(R.id.tv_app_name)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.pb_loading)!!.visibility)
    }

    @Test
    fun firstStartShowsAgreementWhoseTitlesOpenTheirPages() {
        val splash = AppHost.launch().get() as FragmentActivity
        val dialog = splash.dialog(OpenProtocolDialog::class.java)!!
        val tip = dialog.requireView().findViewById<TextView>(R.id.char_tv_tip)!!.text as Spanned
        // Clickable spans are sorted by start offset so their order follows the text.
        val spans = tip.getSpans(0, tip.length, ClickableSpan::class.java).sortedBy { tip.getSpanStart(it) }
        // The two spans must cover exactly the user agreement and privacy policy strings, in that
        // order.
        assertEquals(listOf(splash.getString(R.string.big_char_ua), splash.getString(R.string.big_char_pp)),
            spans.map { tip.subSequence(tip.getSpanStart(it), tip.getSpanEnd(it)).toString() })
        // Each span is paired with its page's title and url ids; zip stops at the shorter list,
        // two here.
        for ((span, page) in spans.zip(listOf(R.string.user_agreement to R.string.android_ua, R.string.privacy_policy to R.string.android_pp))) {
            span.onClick(dialog.requireView())
            val started = shadowOf(splash).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            assertEquals(splash.getString(page.first), started.getStringExtra("title"))
            assertEquals(splash.getString(page.second), started.getStringExtra("url"))
            val asset = splash.getString(page.second).removePrefix("file:///android_asset/")
            assertTrue(splash.assets.open(asset).reader().use { it.readText() }.contains(splash.getString(page.first)))
        }
    }

    @Test
    fun agreeStoresConsentThenFillsProgressAndOpensMain() {
        val splash = AppHost.launch().get() as FragmentActivity
        // tv_button is the agree button.
        splash.click(splash.dialog(OpenProtocolDialog::class.java)!!, R.id.tv_button)
        // With the default false, a missing value fails the check, so only an explicit stored true
        // passes.
        assertTrue(AppContextHolder.globalVM.authCache.store.decodeBool("_ua_authorized", false))
        // After AppHost.idle(1600) the progress must read 100, MainActivity must have been started
        // and the splash must be finishing.
        AppHost.idle(1600)
        assertEquals(100, splash.findViewById<ProgressBar>(R.id.pb_loading)!!.progress)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeEndsTheApp() {
        val splash = AppHost.launch().get() as FragmentActivity
        // tv_button_exit declines: the splash finishes and no consent is stored.
        splash.click(splash.dialog(OpenProtocolDialog::class.java)!!, R.id.tv_button_exit)
        assertTrue(splash.isFinishing)
        assertFalse(AppContextHolder.globalVM.authCache.store.decodeBool("_ua_authorized", false))
    }

    @Test
    fun laterStartWithConsentGoesStraightToMain() {
        // Consent is written and then loaded into globalVM before launch, as an earlier agreeing
        // run would leave it.
        AppContextHolder.globalVM.authCache.store.encode("_ua_authorized", true)
        runBlocking { GlobalVM.updateUserAgreement(AppContextHolder.globalVM) }
        val splash = AppHost.launch().get() as FragmentActivity
        assertNull(splash.dialog(OpenProtocolDialog::class.java))
        AppHost.idle(1600)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAsksToExitCancelStaysConfirmEnds() {
        val controller = AppHost.launch()
        val splash = controller.get() as FragmentActivity
        // onKeyDown must report the back key as handled instead of closing the screen at once.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        AppHost.idle()
        var exit = splash.dialog(ExitConfirmDialog::class.java)!!
        assertEquals(splash.getString(R.string.clear23_exit_tip), exit.requireView().findViewById<TextView>(R.id.tv_des)!!.text.toString())
        // Cancel dismisses the dialog without finishing the splash.
        splash.click(exit, R.id.btn_cancel)
        assertNull(splash.dialog(ExitConfirmDialog::class.java))
        assertFalse(exit.isActive) // the dismissed dialog's coroutines end with it
        assertFalse(splash.isFinishing)
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        AppHost.idle()
        exit = splash.dialog(ExitConfirmDialog::class.java)!!
        // A second back opens a new dialog instance; btn_allow confirms and the splash finishes.
        splash.click(exit, R.id.btn_allow)
        assertTrue(splash.isFinishing)
        // Destroying the controller must end the activity's own coroutine scope, checked next.
        controller.destroy()
        assertFalse((splash as CoroutineScope).isActive) // its coroutines end with it
    }
}
