/*
 * Walks from the home tab's curtain entrances through CurtainSelectActivity and
 * CurtainPreviewActivity to the picture picker and the cutout editor. tapOnHome starts
 * GatewayServer, builds MainActivity, waits until the home BigCharFragment's view model has a
 * curtain list, taps a view and returns the fragment with the intent it started. open then builds
 * the activity that intent names and idles it. A curtain chosen in either screen is checked on the
 * home fragment's selectedCurtainLiveData, so the screens must update that shared selection.
 */
package app.portrait.cutout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.GlobalStateStore
import app.feature.bigchar.curtain.select.CurtainSelectActivity
import app.main.MainActivity
import app.photoalbum.select.PhotoAlbumSelectActivity
import com.obvavo.component.bigChar.adapter.CurtainAdapter
import com.obvavo.component.bigChar.ui.BigCharFragment
import com.obvavo.core.component.RequestSelectPicData
import com.obvavo.core.data.FileInfoDTO
import com.passyear.bigbeetg.R
import gateway.GatewayServer
import host.AppHost
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurtainScreensTest {
    /**
     * Curtain names in the order the select grid must list them, hottest first; their indexes are
     * the grid and pager positions used below.
     */
    private val byHeat = listOf("Lavender", "Sunset", "Blue sky", "Meadow", "Blossom")

    @Before
    fun forgetTheSharedCurtains() {
        // Cleared so each test starts without stores left by an earlier test.
        GlobalStateStore.stores.clear()
    }

    /**
     * Fails the test with a NullPointerException when id is not found.
     */
    private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    /** Opens the main screen, waits for the home's curtains, and taps the view with id on the home tab. */
    private fun tapOnHome(id: Int): Pair<BigCharFragment, Intent> {
        GatewayServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<BigCharFragment>().single()
        // Polls up to 100 passes, idling only while the curtain list is still null; the extra idle
        // after that lets the views bind the list.
        repeat(100) { if (home.viewModel.curtainListLiveData.value == null) AppHost.idle() }
        AppHost.idle()
        home.requireView().findViewById<View>(id)!!.performClick()
        // The fragment is returned too, so tests can read the selection it holds.
        return home to shadowOf(main).nextStartedActivity
    }

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        // Thirty looper passes let the screen load its data before the test reads it.
        return Robolectric.buildActivity(type, intent).setup().get().also { repeat(30) { AppHost.idle() } }
    }

    @Test
    fun curtainSelectShowsAllCurtainsHottestFirstInTwoColumnsAndBackCloses() {
        val select = open<CurtainSelectActivity>(tapOnHome(R.id.btn_cutout_entrance).second)
        val grid = select.find<RecyclerView>(R.id.select_curtain_container)
        assertEquals(byHeat, (grid.adapter as CurtainAdapter).data.map { it.name })
        // The first two cells share a top edge and the third starts lower, as in a two-column
        // grid.
        assertEquals(grid.getChildAt(0).top, grid.getChildAt(1).top)
        assertTrue(grid.getChildAt(2).top > grid.getChildAt(0).top)
        select.find<View>(R.id.iv_back).performClick()
        assertTrue(select.isFinishing)
    }

    @Test
    fun tappingACurtainSelectsItAndOpensItsPreviewWhereSwipingSelectsAnother() {
        val (home, toSelect) = tapOnHome(R.id.see_more)
        val select = open<CurtainSelectActivity>(toSelect)
        // Child 2 is the third curtain by heat, Blue sky.
        select.find<RecyclerView>(R.id.select_curtain_container).getChildAt(2).performClick()
        assertEquals("Blue sky", home.viewModel.selectedCurtainLiveData.value!!.name)
        val toPreview = shadowOf(select).nextStartedActivity
        assertEquals(CurtainPreviewActivity::class.java.name, toPreview.component!!.className)

        val preview = open<CurtainPreviewActivity>(toPreview)
        val pager = preview.find<ViewPager2>(R.id.curtain_preview_container)
        assertEquals(5, pager.adapter!!.itemCount)
        // The pager opens at the tapped curtain's position, 2.
        assertEquals(2, pager.currentItem)
        assertEquals("Blue sky", preview.find<TextView>(R.id.image_name_title).text.toString())
        // Moving to page 3 without animation must select Meadow, both on the home view model and
        // in the title.
        pager.setCurrentItem(3, false)
        AppHost.idle()
        assertEquals("Meadow", home.viewModel.selectedCurtainLiveData.value!!.name)
        assertEquals("Meadow", preview.find<TextView>(R.id.image_name_title).text.toString())
        preview.find<View>(R.id.iv_back).performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun importPicksOnePictureAndHandsItToTheCutoutEditor() {
        GatewayServer.start()
        // The preview is opened directly with no home screen behind it; its import button must
        // still start the picker.
        val preview = open<CurtainPreviewActivity>(Intent(RuntimeEnvironment.getApplication(), CurtainPreviewActivity::class.java))
        preview.find<View>(R.id.select).performClick()
        val toPicker = shadowOf(preview).nextStartedActivityForResult
        assertEquals(PhotoAlbumSelectActivity::class.java.name, toPicker.intent.component!!.className)
        // The request must equal a RequestSelectPicData with key ImageResponseInfo and its other
        // defaults.
        assertEquals(RequestSelectPicData("ImageResponseInfo"), toPicker.intent.getSerializableExtra("RequestSelectPicData"))

        val picture = FileInfoDTO("/sdcard/DCIM/a.jpg", "a.jpg", 10, 0, "image/jpeg")
        // The picker's answer is a one-element FileInfoDTO array under the same key; the preview
        // must pass that element to the editor as pictureFileInfo.
        shadowOf(preview).receiveResult(toPicker.intent, Activity.RESULT_OK, Intent().putExtra("ImageResponseInfo", arrayOf(picture)))
        val toEditor = shadowOf(preview).nextStartedActivity
        assertEquals(CutoutPortraitEditActivity::class.java.name, toEditor.component!!.className)
        assertEquals(picture, toEditor.getSerializableExtra("pictureFileInfo"))
    }
}
