package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): boots the app and writes target/start.png with the name of the activity in front.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val controller = AppHost.launch()
        val activity = controller.get()
        val file = File(System.getProperty("start.png", "target/start.png"))
        AppHost.screenshot(activity, file)
        println("front activity: " + activity.javaClass.name + ", screen: " + file.absolutePath)
    }
}
