package app.photoalbum.select

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.os.Environment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonImageListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvavo.core.component.RequestSelectPicData
import com.obvavo.core.data.FileInfoDTO
import com.obvavo.core.data.ImageFileSelectInfo
import com.passyear.bigbeetg.R
import host.AppHost
import mediastore.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoAlbumSelectTest {
    private lateinit var picker: PhotoAlbumSelectActivity

    private fun addPictures(vararg names: String) {
        val pictures = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        val png = javaClass.getResourceAsStream("/gateway/curtains/sky.png")!!.readBytes()
        for ((age, name) in names.withIndex()) {
            File(pictures, name).apply { writeBytes(png); setLastModified(1_700_000_000_000L - age * 60_000L) }
        }
    }

    private fun openPicker(): RecyclerView {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(app, PhotoAlbumSelectActivity::class.java).putExtra("RequestSelectPicData", RequestSelectPicData("ImageResponseInfo"))
        picker = Robolectric.buildActivity(PhotoAlbumSelectActivity::class.java, intent).setup().get()
        repeat(20) { AppHost.idle() }
        return (picker.binding as ButtonImageListBinding).recyclerView
    }

    private fun shownNames(grid: RecyclerView) =
        (grid.adapter as BaseQuickAdapter<*, *>).data.map { (it as ImageFileSelectInfo).fileInfoDTO.name }

    @Test
    fun thePickerShowsTheDevicesPicturesNewestFirstInThreeColumns() {
        addPictures("newer.png", "older.png")
        File(Environment.getExternalStorageDirectory(), "DCIM/notes.txt").writeText("not a picture")
        val grid = openPicker()
        assertEquals(listOf("newer.png", "older.png"), shownNames(grid))
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun withoutPicturesTheGridIsEmpty() {
        assertEquals(emptyList<String>(), shownNames(openPicker()))
    }

    @Test
    fun aTappedPictureIsPreviewedAndItsOkReturnsItThroughThePickerToTheCaller() {
        addPictures("beach.png")
        openPicker().getChildAt(0).performClick()
        val toPreview = shadowOf(picker).nextStartedActivityForResult
        assertEquals(PhotoAlbumPreviewActivity::class.java.name, toPreview.intent.component!!.className)
        val preview = Robolectric.buildActivity(PhotoAlbumPreviewActivity::class.java, toPreview.intent).setup().get()
        repeat(20) { AppHost.idle() }
        preview.findViewById<View>(R.id.btn_ok)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)

        shadowOf(picker).receiveResult(toPreview.intent, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val returned = shadowOf(picker).resultIntent.getSerializableExtra("ImageResponseInfo") as Array<*>
        assertEquals("beach.png", (returned.single() as FileInfoDTO).name)
        assertTrue(picker.isFinishing)
    }
}
