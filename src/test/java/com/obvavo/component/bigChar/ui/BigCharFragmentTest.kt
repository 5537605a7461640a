/*
 * Exercises the big-character home fragment inside MainActivity against a local gateway.
 * GatewayServer.start serves the curtain list, MainActivity is set up, and awaitCurtains pumps
 * AppHost until the view model's curtain LiveData holds a value. The tests then check the entrance
 * buttons and the two curtains shown with their titles, images and cell height. They also check
 * where each tap leads, read from the next started activity. The remaining cases cover the retry
 * view when ConnectivityManager reports no network and a gateway that does not answer. The @Before
 * step empties GlobalStateStore, so curtains kept from an earlier test cannot show.
 */
package com.obvavo.component.bigChar.ui

import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feature.bigchar.curtain.select.CurtainSelectActivity
import app.magnifier.camera.ui.MagnifierActivity
import app.base.AppContextHolder
import app.config.GlobalStateStore
import app.main.MainActivity
import app.portrait.cutout.CurtainPreviewActivity
import com.obvavo.component.bigChar.adapter.CurtainAdapter
import com.obvavo.core.data.InitParam
import com.obvavo.core.viewmodel.GlobalVM
import com.passyear.bigbeetg.R
import gateway.GatewayServer
import host.AppHost
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BigCharFragmentTest {
    @Before
    fun forgetTheSharedCurtains() {
        GlobalStateStore.stores.clear()
    }

    /**
     * Returns the activity and its BigCharFragment once the curtain load has settled. single()
     * fails if the main screen holds no BigCharFragment or more than one.
     */
    private fun launchHome(): Pair<FragmentActivity, BigCharFragment> {
        GatewayServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<BigCharFragment>().single()
        awaitCurtains(home)
        return main to home
    }

    /** Lets the view model's background load reach the main thread. */
    private fun awaitCurtains(home: BigCharFragment) {
        // Gives up quietly after 100 rounds, so a load that never finishes shows up as a failed
        // assertion later rather than here.
        repeat(100) {
            AppHost.idle()
            if (home.viewModel.curtainListLiveData.value != null) return
        }
    }

    /**
     * Fails at once with a NullPointerException when the id is not in this view's tree.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun curtainList(home: BigCharFragment): RecyclerView = home.requireView().find(R.id.cutout_recommend_container)

    /**
     * An adapter that is not set yet gives an empty list rather than an error.
     */
    private fun shownTitles(home: BigCharFragment): List<String> =
        (curtainList(home).adapter as CurtainAdapter?)?.data.orEmpty().map { it.name }

    @Test
    @Config(qualifiers = "xhdpi")
    fun homeShowsTheEntrancesAndTheTwoHottestCurtains() {
        val (_, home) = launchHome()
        for (id in listOf(R.id.btn_apply_font_scale_entrance, R.id.btn_cutout_entrance, R.id.btn_magnifier_entrance)) {
            assertTrue(home.requireView().find<ImageView>(id).isShown)
        }
        // Only the two hottest curtains appear on the home, in this order.
        assertEquals(listOf("Lavender", "Sunset"), shownTitles(home))
        // Forcing the outer list to rebind its rows sets up the curtain row a second time.
        home.requireView().find<RecyclerView>(R.id.big_char_main_container).adapter!!.notifyDataSetChanged()
        AppHost.idle()
        assertEquals(1, curtainList(home).itemDecorationCount) // a row bound again keeps one spacing
        val list = curtainList(home)
        // Images arrive asynchronously, so the looper is pumped up to 50 times until the second
        // cell has a drawable.
        repeat(50) { if (list.getChildAt(1)?.findViewById<ImageView>(R.id.image)?.drawable == null) AppHost.idle() }
        for (index in 0..1) {
            val item = list.getChildAt(index)
            assertEquals(shownTitles(home)[index], item.find<TextView>(R.id.image_name).text.toString())
            assertNotNull(item.find<ImageView>(R.id.image).drawable)
        }
        val screen = home.resources.displayMetrics.widthPixels // two cells and the spacing (3% of it, in pixels) fill it
        // For a screen 640 pixels wide: the spacing is (640 * 0.03) = 19.2, truncated to 19. Then
        // (640 - 19) / 2 = 310 in integer division, and 310 * 1.564 = 484.84, truncated to 484.
        assertEquals(((screen - (screen * 0.03f).toInt()) / 2 * 1.564f).toInt(), list.getChildAt(0).layoutParams.height)
    }

    @Test
    fun entrancesSeeMoreAndACurtainTapReachTheirScreens() {
        val (main, home) = launchHome()
        val view = home.requireView()
        // Takes one intent off the activity's started queue and fails if none is queued, so each
        // click below must start an activity.
        fun nextScreen() = shadowOf(main).nextStartedActivity.component!!.className
        // The font-scale entrance leads to MagnifierActivity, while both the cutout entrance and
        // see-more lead to CurtainSelectActivity.
        view.find<View>(R.id.btn_apply_font_scale_entrance).performClick()
        assertEquals(MagnifierActivity::class.java.name, nextScreen())
        view.find<View>(R.id.btn_cutout_entrance).performClick()
        assertEquals(CurtainSelectActivity::class.java.name, nextScreen())
        view.find<View>(R.id.see_more).performClick()
        assertEquals(CurtainSelectActivity::class.java.name, nextScreen())

        // Tapping the second curtain stores it as the selected curtain in the view model and
        // starts the preview screen.
        curtainList(home).getChildAt(1).performClick()
        assertEquals("Sunset", home.viewModel.selectedCurtainLiveData.value!!.name)
        assertEquals(CurtainPreviewActivity::class.java.name, nextScreen())
    }

    @Test
    fun withoutNetworkTheRetryViewShowsAndRetryLoadsTheListOnceTheNetworkIsBack() {
        // Robolectric's connectivity shadow is set to report no active network before the home
        // starts. The original network info is kept so it can be restored.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val (_, home) = launchHome()
        val list = home.requireView().find<View>(R.id.big_char_main_container)
        val noNetwork = home.requireView().find<View>(R.id.no_network)
        assertTrue(noNetwork.isShown)
        assertFalse(list.isShown)

        // After the network is restored, the retry tap reloads the list, and the home swaps the
        // retry view for it.
        connectivity.setActiveNetworkInfo(network)
        noNetwork.find<View>(R.id.tv_restart).performClick()
        awaitCurtains(home)
        assertTrue(list.isShown)
        assertFalse(noNetwork.isShown)
        assertEquals(listOf("Lavender", "Sunset"), shownTitles(home))
    }

    @Test
    fun aGatewayThatDoesNotAnswerLeavesTheHomeUpWithoutCurtains() {
        val app = RuntimeEnvironment.getApplication()
        // Replaces the shared global view model with one pointed at a local port where nothing
        // answers, before the home reads it.
        AppContextHolder.globalVM = GlobalVM(app, InitParam("http://127.0.0.1:9"))
        val (main, home) = launchHome()
        // The load ends as a failed Result rather than staying null, so awaitCurtains returns and
        // the home stays open with its entrances.
        assertTrue(home.viewModel.curtainListLiveData.value!!.isFailure)
        assertEquals(emptyList<String>(), shownTitles(home))
        assertFalse(main.isFinishing)
        assertTrue(home.requireView().find<View>(R.id.btn_cutout_entrance).isShown)
    }
}
