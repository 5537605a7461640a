package ui.magnifier.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.config.GlobalStateStore
import app.main.MainActivity
import app.photoalbum.select.PhotoAlbumSelectActivity
import app.ui.binding.ButtonImageListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvavo.component.bigChar.view.PinchImageView
import com.obvavo.core.component.RequestSelectPicData
import com.obvavo.core.data.FileInfoDTO
import com.obvavo.core.data.ImageFileSelectInfo
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.passyear.bigbeetg.R
import gateway.GatewayServer
import host.AppHost
import magnifier.preview.PreviewActivity
import mediastore.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The magnifier camera, reached from the home tab's magnifier entrance, and its picture preview. */
@RunWith(RobolectricTestRunner::class)
class MagnifierCameraTest {
    /**
     * The global store is reached statically, so clearing it keeps what one test left there out of
     * the next.
     */
    @Before
    fun forgetTheSharedPicture() {
        GlobalStateStore.stores.clear()
    }

    private fun openCamera(): MagnifierCameraActivity {
        GatewayServer.start()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // CAMERA is granted before the entrance is clicked, as EntranceTabsTest also does before
        // it expects the camera activity to be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.idle()
        main.findViewById<View>(R.id.btn_magnifier_entrance)!!.performClick()
        // Robolectric does not start activities on its own, so the camera activity is built from
        // the intent MainActivity handed to startActivity, extras included.
        val camera = Robolectric.buildActivity(MagnifierCameraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Lets the onCameraOpened callback, which the shadow posts when the activity resumes,
        // reach the app.
        AppHost.idle()
        return camera
    }

    private fun preview(from: Activity): PreviewActivity {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        // Each AppHost.idle sleeps at least 200 ms in all, so these twenty rounds give work on
        // other threads four seconds or more to post back before the preview's views are read.
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get().also { repeat(20) { AppHost.idle() } }
    }

    private fun takePicture(): PreviewActivity {
        val camera = openCamera()
        // The shadow answers the click by posting onPictureTaken with a 640×480 JPEG, and the idle
        // below delivers it; only after that can the preview intent be read.
        camera.findViewById<View>(R.id.capture_picture)!!.performClick()
        AppHost.idle()
        return preview(camera)
    }

    /**
     * Null when no toast was shown or when its view has no message text view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun theCameraOpensAndItsControlsZoomLightSwitchAndClose() {
        val camera = openCamera()
        val view = camera.findViewById<CameraView>(R.id.camera_view)!!
        assertTrue(view.isOpened)

        // The assertions trace the mapping: progress 40 gives zoom 0.40, zoom_in adds 0.01 to
        // reach 0.41, and two zoom_out clicks land on 0.39.
        camera.findViewById<SeekBar>(R.id.zoom_scale)!!.progress = 40
        assertEquals(0.40f, view.zoom, 0.001f)
        camera.findViewById<View>(R.id.zoom_in)!!.performClick()
        assertEquals(0.41f, view.zoom, 0.001f)
        camera.findViewById<View>(R.id.zoom_out)!!.performClick()
        camera.findViewById<View>(R.id.zoom_out)!!.performClick()
        assertEquals(0.39f, view.zoom, 0.001f)

        val torch = camera.findViewById<CheckBox>(R.id.flash_switch)!!
        torch.performClick()
        assertEquals(Flash.TORCH, view.flash)
        torch.performClick()
        assertEquals(Flash.OFF, view.flash)

        camera.findViewById<View>(R.id.toggle_camera)!!.performClick()
        assertEquals(Facing.FRONT, view.facing)
        camera.findViewById<View>(R.id.toggle_camera)!!.performClick()
        assertEquals(Facing.BACK, view.facing)

        camera.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(camera.isFinishing)
    }

    @Test
    fun aTakenPictureIsPreviewedAndSavedToTheGallery() {
        val preview = takePicture()
        assertNotNull(preview.findViewById<ImageView>(R.id.preview_container)!!.drawable)
        assertTrue(preview.findViewById<View>(R.id.save)!!.isShown)

        preview.findViewById<View>(R.id.save)!!.performClick()
        // Thirty idle rounds, six seconds or more of sleeping, let the save finish before its
        // toast is read.
        repeat(30) { AppHost.idle() }
        assertEquals(preview.getString(R.string.save_picture_success_hint), toast())
        // single() fails on zero files or on several, so the save must write exactly one, and its
        // width of 640 is the width of the shadow's frame.
        val saved = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).listFiles()!!.single()
        assertEquals(640, BitmapFactory.decodeFile(saved.path).width)

        // With READ_MEDIA_IMAGES granted, the album picker's first row must be the file that was
        // just saved.
        shadowOf(preview.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(preview, PhotoAlbumSelectActivity::class.java).putExtra("RequestSelectPicData", RequestSelectPicData("ImageResponseInfo"))
        val picker = Robolectric.buildActivity(PhotoAlbumSelectActivity::class.java, intent).setup().get()
        repeat(20) { AppHost.idle() }
        val pictures = ((picker.binding as ButtonImageListBinding).recyclerView.adapter as BaseQuickAdapter<*, *>).data
        assertEquals(saved.path, (pictures.first() as ImageFileSelectInfo).fileInfoDTO.path)
    }

    @Test
    fun aPictureFromTheAlbumIsPreviewedWithoutSave() {
        val camera = openCamera()
        camera.findViewById<View>(R.id.open_photo_Album)!!.performClick()
        val request = shadowOf(camera).nextStartedActivityForResult
        assertEquals(PhotoAlbumSelectActivity::class.java.name, request.intent.component!!.className)
        // The album's answer is built by hand: a PNG from the test resources is written under DCIM
        // and handed back as a one-element FileInfoDTO array under the extra key
        // imageResponseInfo.
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/sky.png").apply {
            parentFile!!.mkdirs()
            writeBytes(MagnifierCameraTest::class.java.getResourceAsStream("/gateway/curtains/sky.png")!!.readBytes())
        }
        val info = FileInfoDTO(file.path, file.name, file.length(), file.lastModified(), "image/png")
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("imageResponseInfo", arrayOf(info)))
        Thread.sleep(300)
        repeat(20) { AppHost.idle() }
        val preview = preview(camera)
        assertNotNull(preview.findViewById<ImageView>(R.id.preview_container)!!.drawable)
        assertFalse(preview.findViewById<View>(R.id.save)!!.isShown)
    }

    @Test
    fun thePreviewZoomsByItsSliderTogglesItsBarsOnTapAndBackCloses() {
        val preview = takePicture()
        val picture = preview.findViewById<PinchImageView>(R.id.preview_container)!!
        // Entry 0 of an Android Matrix's values is its x scale, so a changed entry shows that the
        // slider rescaled the picture.
        val before = FloatArray(9).also { picture.imageMatrix.getValues(it) }
        preview.findViewById<SeekBar>(R.id.zoom_scale)!!.progress = 50
        val after = FloatArray(9).also { picture.imageMatrix.getValues(it) }
        assertNotEquals(before[0], after[0])

        val toolbar = preview.findViewById<View>(R.id.toolbar)!!
        val zoomBar = preview.findViewById<View>(R.id.zoom_container)!!
        picture.performClick()
        assertFalse(toolbar.isShown || zoomBar.isShown)
        picture.performClick()
        assertTrue(toolbar.isShown && zoomBar.isShown)

        preview.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(preview.isFinishing)
    }
}
