/*
 * Robolectric tests that drive the picture picker, its preview and the feedback screen through
 * real clicks. openPicker writes one PNG into external storage, registers the media provider and
 * grants read permission before it builds the picker, so the grid holds exactly one item.
 * previewFrom clicks that item and builds the preview from the intent that the click recorded.
 * Results are passed back by hand: the preview's result intent is fed to the picker with
 * receiveResult. The host is idled after each start so that loading can settle before the
 * assertions.
 */
package activity.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvavo.core.component.RequestSelectPicData
import com.obvavo.core.data.FileInfoDTO
import com.passyear.bigbeetg.R
import host.AppHost
import mediastore.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import app.config.setLastClickTime
import java.io.File

/** The core picker, its preview (through the router's image-select provider) and the core feedback screen. */
@RunWith(RobolectricTestRunner::class)
class CoreScreensTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openPicker(): PhotoAlbumSelectActivity {
        File(Environment.getExternalStorageDirectory(), "DCIM/sky.png").apply {
            parentFile!!.mkdirs()
            // The picture is copied from the test resources, and the !! fails at once if that
            // resource is absent.
            writeBytes(CoreScreensTest::class.java.getResourceAsStream("/gateway/curtains/sky.png")!!.readBytes())
        }
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The provider and the permission are set up before the activity is built, so both are in
        // place when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = Intent(app, PhotoAlbumSelectActivity::class.java).putExtra("RequestSelectPicData", RequestSelectPicData("picked"))
        // Twenty idle passes let the grid's loading settle before the picker is returned.
        return Robolectric.buildActivity(PhotoAlbumSelectActivity::class.java, intent).setup().get().also { repeat(20) { AppHost.idle() } }
    }

    private fun previewFrom(picker: PhotoAlbumSelectActivity): Pair<ShadowActivity.IntentForResult, PhotoPreviewActivity> {
        val grid = picker.findViewById<RecyclerView>(R.id.select_image_container)!!
        // The click asks for the preview for a result. The shadow records the intent without
        // launching it, so the test builds the preview from that intent.
        grid.getChildAt(0).performClick()
        val request = shadowOf(picker).nextStartedActivityForResult
        assertEquals(PhotoPreviewActivity::class.java.name, request.intent.component!!.className)
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, request.intent).setup().get()
        repeat(20) { AppHost.idle() }
        return request to preview
    }

    @Test
    fun thePickerShowsFourColumnsAndAPreviewedPictureGoesBackToItsCaller() {
        val picker = openPicker()
        val grid = picker.findViewById<RecyclerView>(R.id.select_image_container)!!
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(1, grid.adapter!!.itemCount)
        // iv_back belongs to the included title bar, and it must show an icon.
        assertNotNull(picker.findViewById<ImageView>(R.id.iv_back)!!.drawable)

        val (request, preview) = previewFrom(picker)
        assertNotNull(preview.findViewById<ImageView>(R.id.preview_picture)!!.drawable)
        preview.findViewById<View>(R.id.btn_ok)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        // The shadow does not deliver results by itself. Handing the preview's result to the
        // picker here is what makes the picker set its own result and finish.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The selection comes back under the same "picked" key given in the request, as an array
        // that holds one FileInfoDTO for sky.png.
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("picked") as Array<*>
        assertEquals("sky.png", (picked.single() as FileInfoDTO).name)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun thePreviewTogglesItsToolbarOnTapAndBackReturnsNothing() {
        val (_, preview) = previewFrom(openPicker())
        val toolbar = preview.findViewById<View>(R.id.toolbar)!!
        // One tap on the picture hides the toolbar, and a second tap shows it again.
        preview.findViewById<View>(R.id.preview_picture)!!.performClick()
        assertFalse(toolbar.isShown)
        preview.findViewById<View>(R.id.preview_picture)!!.performClick()
        assertTrue(toolbar.isShown)
        preview.findViewById<View>(R.id.iv_back)!!.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).resultCode)
        // Back sets RESULT_CANCELED with no intent, so the caller receives nothing.
        assertNull(shadowOf(preview).resultIntent)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun feedbackAsksForBothFieldsThenThanksAndCloses() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Navigating by path checks that the feedback screen is registered under that path. The
        // intent started from the host is captured and used to build the screen.
        ARouter.getInstance().build("/component_core/activity/feedback").navigation(host)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val submit = feedback.findViewById<View>(R.id.tv_submit)!!
        fun submit(): String? {
            // The last click time is reset before each click, so every call clicks as if no
            // earlier click had happened.
            submit.setLastClickTime(0)
            submit.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // Three toasts come in order. The first appears with both fields empty, and the second
        // with only the feedback filled, while the screen stays open. The last appears once both
        // fields are filled, and the screen then finishes.
        assertEquals("您还没填写反馈内容哦~", submit())
        feedback.findViewById<EditText>(R.id.et_feedback)!!.setText("Bigger icons, please")
        assertEquals("您还没填写联系方式哦~", submit())
        assertFalse(feedback.isFinishing)
        feedback.findViewById<EditText>(R.id.et_contact_us)!!.setText("reader@example.com")
        assertEquals("提交成功,我们会尽快处理~", submit())
        assertTrue(feedback.isFinishing)

        // A second screen, built without an intent, checks that the back icon alone finishes it.
        val again = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        again.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(again.isFinishing)
    }
}
