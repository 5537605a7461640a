package host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import gateway.GatewayServer
import mediastore.MediaStoreStandIn
import sdkhost.SdkManagerStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The host's part under Robolectric: starts the gateway, media store and SDK manager stand-ins, starts the app as a launcher does
 * (the manifest's Application, then its launcher activity), runs the main looper, and draws what the screen shows.
 */
object AppHost {
    fun launch(): ActivityController<Activity> {
        GatewayServer.start()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        SdkManagerStandIn.start("local", false)
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /** Runs the main looper for millis of its clock, and lets work that background threads post to it arrive. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The activity window with each shown dialog drawn over it, as a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val content = activity.findViewById<View>(android.R.id.content)!!
        val location = IntArray(2).also { content.getLocationInWindow(it) }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(android.graphics.Color.WHITE)
        canvas.save()
        canvas.translate(location[0].toFloat(), location[1].toFloat())
        content.draw(canvas)
        canvas.restore()
        for (dialog in ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing) continue
            val view: View = dialog.window!!.decorView
            view.measure(
                View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, decor.width, decor.height)
            view.draw(canvas)
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
