package zenreto

import android.Manifest
import android.app.AppOpsManager
import android.os.Process
import android.provider.Settings
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.arch.core.internal.SafeIterableMap
import androidx.recyclerview.widget.RecyclerView
import app.config.GlobalStateStore
import app.main.MainActivity
import app.portrait.cutout.CurtainPreviewActivity
import com.google.android.material.tabs.TabLayout
import com.obvavo.component.bigChar.adapter.CurtainAdapter
import com.obvavo.component.bigChar.ui.BigCharMagnifierFragment
import com.obvavo.component.bigChar.ui.CutoutEntranceFragment
import com.passyear.bigbeetg.R
import gateway.GatewayServer
import host.AppHost
import ui.magnifier.camera.MagnifierCameraActivity
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class EntranceTabsTest {
    @Before
    fun forgetTheSharedCurtains() {
        // The global store is reached statically, so clearing it keeps what one test left in it
        // out of the next.
        GlobalStateStore.stores.clear()
    }

    private inline fun <reified T : Fragment> openTab(index: Int): Pair<FragmentActivity, T> {
        GatewayServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabLayout>(R.id.tab_root)!!.getTabAt(index)!!.select()
        // Thirty idle rounds, six seconds or more of sleeping, give the gateway's HTTP answers
        // time to reach the tab.
        repeat(30) { AppHost.idle() }
        // single fails if no fragment of type T is resumed, or if more than one is, so hidden
        // fragments of the same type are passed over.
        return main to main.supportFragmentManager.fragments.filterIsInstance<T>().single { it.isResumed }
    }

    /**
     * Collects every RecyclerView in the tree depth-first, each view before its children, so a
     * list nested in another comes after it, and first() in rebindRows takes the first list met in
     * that order.
     */
    private fun View.lists(): List<RecyclerView> =
        (if (this is RecyclerView) listOf(this) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).lists() } else emptyList())

    /** How many observers the live data holds. */
    private fun LiveData<*>.observers() =
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(this) as SafeIterableMap<*, *>).size()

    /** Binds the tab's rows again, as a data change does. */
    private fun Fragment.rebindRows() {
        // Drains the looper five times after the rebind, so any observe calls made while binding
        // have run before the counts are compared.
        requireView().lists().first().adapter!!.notifyDataSetChanged()
        repeat(5) { AppHost.idle() }
    }

    @Test
    fun magnifierTabShowsItsButtonAndTheFontEffects() {
        val (_, tab) = openTab<BigCharMagnifierFragment>(1)
        val view = tab.requireView()
        assertTrue(view.findViewById<View>(R.id.btn_magnifier_entrance)!!.isShown)
        assertEquals("Current font size: 100%", view.findViewById<TextView>(R.id.current_font_effect_title)!!.text.toString())
        assertEquals(9, view.findViewById<RecyclerView>(R.id.font_effect_container)!!.adapter!!.itemCount)
        // The observer counts of both LiveData are taken before the rebind and must match after
        // it, so binding the rows again must add no observers.
        val observers = tab.viewModel.fontEffects.observers() to tab.viewModel.currentEffect.observers()
        tab.rebindRows()
        assertEquals(observers, tab.viewModel.fontEffects.observers() to tab.viewModel.currentEffect.observers())

        shadowOf(tab.requireActivity().application).grantPermissions(Manifest.permission.CAMERA)
        view.findViewById<View>(R.id.btn_magnifier_entrance)!!.performClick()
        AppHost.idle()
        assertEquals(MagnifierCameraActivity::class.java.name, shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMagnifierTabEffectAsksForTheWriteSettingsPermissionAndIsAppliedOnReturn() {
        val (main, tab) = openTab<BigCharMagnifierFragment>(1)
        val appOps = shadowOf(main.getSystemService(AppOpsManager::class.java)!!)
        // Sets the WRITE_SETTINGS app-op in the shadow AppOpsManager. MODE_ERRORED makes the first
        // effect's click ask for the permission instead of applying the effect.
        fun allow(mode: Int) = appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.packageName, mode)
        allow(AppOpsManager.MODE_ERRORED)
        tab.requireView().findViewById<RecyclerView>(R.id.font_effect_container)!!.getChildAt(0).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.action)
        allow(AppOpsManager.MODE_ALLOWED)
        // Result code 0 is RESULT_CANCELED and no data is sent, yet the effect is applied, so the
        // app checks the permission again on return rather than going by the code. The first
        // effect is 1.8, shown as 180%.
        shadowOf(main).receiveResult(request.intent, 0, null)
        repeat(5) { AppHost.idle() }
        assertEquals(1.8f, Settings.System.getFloat(main.contentResolver, Settings.System.FONT_SCALE, 1f))
        assertEquals("Current font size: 180%", tab.requireView().findViewById<TextView>(R.id.current_font_effect_title)!!.text.toString())
    }

    @Test
    fun offlineBothTabsShowTheRetryViewAndRetryBringsTheirListsBack() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The network in use is kept, so the loop and the end of the test can put it back after
        // each offline start.
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        for ((index, listId) in listOf(1 to R.id.big_char_main_container, 2 to R.id.cutout_container)) {
            val tab = if (index == 1) openTab<BigCharMagnifierFragment>(1).second else openTab<CutoutEntranceFragment>(2).second
            val noNetwork = tab.requireView().findViewById<View>(R.id.no_network)!!
            assertTrue(noNetwork.isShown)
            shadowOf(manager).setActiveNetworkInfo(network)
            noNetwork.findViewById<View>(R.id.tv_restart)!!.performClick()
            AppHost.idle()
            assertTrue(tab.requireView().findViewById<View>(listId)!!.isShown)
            assertFalse(noNetwork.isShown)
            shadowOf(manager).setActiveNetworkInfo(null)
        }
        shadowOf(manager).setActiveNetworkInfo(network)
    }

    @Test
    fun cutoutTabShowsTheCurtainsAndATapOpensThePreviewOnIt() {
        val (main, tab) = openTab<CutoutEntranceFragment>(2)
        val grid = tab.requireView().lists().single { it.adapter is CurtainAdapter }
        assertEquals(listOf("Lavender", "Sunset", "Blue sky", "Meadow", "Blossom"), (grid.adapter as CurtainAdapter).data.map { it.name })
        val observers = tab.viewModel.curtainListLiveData.observers()
        tab.rebindRows()
        assertEquals(observers, tab.viewModel.curtainListLiveData.observers())
        // The grid is looked up again after the rebind, and a single item decoration shows that
        // the rebind did not add another.
        assertEquals(1, tab.requireView().lists().single { it.adapter is CurtainAdapter }.itemDecorationCount)
        // Child 1 is the second row, Sunset, which becomes the selected curtain and opens the
        // preview.
        grid.getChildAt(1).performClick()
        assertEquals("Sunset", tab.viewModel.selectedCurtainLiveData.value!!.name)
        assertEquals(CurtainPreviewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
