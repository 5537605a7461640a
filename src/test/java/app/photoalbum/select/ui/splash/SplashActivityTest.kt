package app.photoalbum.select.ui.splash

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.main.AppInitConfig
import com.passyear.bigbeetg.R
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun startShowsSplashWithIconNameAndProgress() {
        val activity = AppHost.launch().get() as AppCompatActivity
        assertTrue(activity.application is AppInitConfig)
        assertTrue(activity is SplashActivity)
        assertNull(activity.supportActionBar)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_app_icon)!!.visibility)
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<TextView>(R.id.tv_app_name)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.pb_loading)!!.visibility)
    }
}
