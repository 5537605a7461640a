// Stand-in for the camera device, which a JVM host doesn't have: a Robolectric shadow of cameraview's CameraView that
// the start command and the tests both load (robolectric.properties). The rest of CameraView runs as it is. The camera
// opens at once with zoom supported, keeps its zoom, flash and facing, and takes a picture by drawing a frame of what
// it is set to (facing, zoom, torch) and handing its JPEG bytes to the camera listeners. The view hands its
// settings on with null when it swaps its engine; the device keeps its own. Under Robolectric the view's own lifecycle
// observer would reach its real open() past the shadow, so the stand-in watches the lifecycle owner itself.
package camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.PictureFormat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup
import java.io.ByteArrayOutputStream

@Implements(value = CameraView::class, isInAndroidSdk = false)
class ShadowCameraView : ShadowViewGroup() {
    @RealObject
    private lateinit var view: CameraView
    private val listeners = mutableListOf<CameraListener>()
    private var opened = false
    private var takingPicture = false
    private var zoom = 0f
    private var flash = Flash.OFF
    private var facing = Facing.BACK

    private object Options : CameraOptions() {
        init {
            zoomSupported = true
        }
    }

    @Implementation
    fun open() {
        if (opened) return
        opened = true
        view.post { listeners.toList().forEach { it.onCameraOpened(Options) } }
    }

    @Implementation
    fun close() {
        opened = false
    }

    @Implementation
    fun isOpened() = opened

    @Implementation
    fun getCameraOptions(): CameraOptions? = if (opened) Options else null

    @Implementation
    fun getZoom() = zoom

    @Implementation
    fun setZoom(zoom: Float) {
        this.zoom = zoom.coerceIn(0f, 1f)
    }

    @Implementation
    fun getFlash() = flash

    @Implementation
    fun setFlash(flash: Flash?) {
        this.flash = flash ?: return
    }

    @Implementation
    fun getFacing() = facing

    @Implementation
    fun setFacing(facing: Facing?) {
        this.facing = facing ?: return
    }

    @Implementation
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) view.open() else if (event == Lifecycle.Event.ON_PAUSE) view.close()
        })
    }

    @Implementation
    fun addCameraListener(listener: CameraListener) {
        listeners += listener
    }

    @Implementation
    fun isTakingPicture() = takingPicture

    @Implementation
    fun takePicture() {
        if (!opened) return
        takingPicture = true
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = frame()
        stub.format = PictureFormat.JPEG
        stub.facing = facing
        val result = PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java)
            .apply { isAccessible = true }.newInstance(stub)
        view.post {
            takingPicture = false
            listeners.toList().forEach { it.onPictureTaken(result) }
        }
    }

    /** A 640×480 JPEG: the back camera sees blue, the front one green, brighter with the torch; the words grow with the zoom. */
    private fun frame(): ByteArray {
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        val light = if (flash == Flash.TORCH) 0x60 else 0
        bitmap.eraseColor(if (facing == Facing.BACK) Color.rgb(light, light + 0x40, 0xC0) else Color.rgb(light, 0xA0, light + 0x40))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 40f * (1 + zoom * 3) }
        Canvas(bitmap).drawText("$facing ${(zoom * 100).toInt()}%", 20f, 240f, paint)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }
}
