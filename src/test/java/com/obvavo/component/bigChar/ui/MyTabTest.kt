/*
 * Drives MyFragment, the fourth tab of MainActivity, and the screens its rows open. The two
 * agreement rows open WebViewActivity with their page title and URL, the feedback row opens
 * FeedbackActivity, and the record-number row starts nothing. openMyTab selects the tab and
 * returns its row list. open checks that a started intent names the expected activity before
 * building that activity from the same intent, so each row's click and the screen it leads to are
 * tested together. The web test also checks how the page's client handles file and https links.
 * The feedback tests cover the enabling rule for submit, tap throttling, the loading dialog, the
 * success toast, closing, and the end of the activity's coroutines.
 */
package com.obvavo.component.bigChar.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.main.FeedbackActivity
import app.main.MainActivity
import app.webview.WebViewActivity
import com.obvavo.core.view.custom.X5WebView
import com.google.android.material.tabs.TabLayout
import app.bigchar.dialog.CutoutLoadingDialog
import com.passyear.bigbeetg.R
import kotlinx.coroutines.isActive
import evneria.WebBinding
import gateway.GatewayServer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class MyTabTest {
    /** The main screen with its "My" tab selected, and that tab's rows. */
    private fun openMyTab(): Pair<FragmentActivity, RecyclerView> {
        GatewayServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab index 3 is the fourth tab. Idling lets the fragment transaction finish before the
        // fragment is looked up.
        main.findViewById<TabLayout>(R.id.tab_root)!!.getTabAt(3)!!.select()
        AppHost.idle()
        val my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        // The rows are the children of this RecyclerView, so a child index matches the row order
        // listed in the tests.
        return main to my.requireView().findViewById(R.id.rv_other_page_entrance_container)!!
    }

    /**
     * Asserts that the intent targets the given type before launching it, then idles so that work
     * posted during setup has run.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { AppHost.idle() }
    }

    @Test
    fun myTabShowsTheAppIconAndFourRows() {
        val (main, rows) = openMyTab()
        assertNotNull(main.findViewById<ImageView>(R.id.iv_app_icon)!!.drawable)
        // The rows appear in this order. Only the first three, each of which opens another screen,
        // show an arrow.
        val names = listOf(R.string.user_agreement, R.string.privacy_policy, R.string.feedback_on_opinions, R.string.record_number)
        assertEquals(4, rows.childCount)
        for ((index, name) in names.withIndex()) {
            val row = rows.getChildAt(index)
            assertEquals(main.getString(name), row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
            assertNotNull(row.findViewById<ImageView>(R.id.iv_icon)!!.drawable)
            assertEquals(index < 3, row.findViewById<View>(R.id.iv_arrow_action)!!.visibility == View.VISIBLE)
        }
        // Tapping the record-number row starts no activity.
        rows.getChildAt(3).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun agreementRowsOpenTheirPagesAndBackCloses() {
        val (main, rows) = openMyTab()
        // Each pair holds the row's title string and the string resource with the URL its page
        // loads.
        for ((index, page) in listOf(R.string.user_agreement to R.string.android_ua, R.string.privacy_policy to R.string.android_pp).withIndex()) {
            rows.getChildAt(index).performClick()
            val web = open(WebViewActivity::class.java, shadowOf(main).nextStartedActivity)
            val binding = web.binding as WebBinding
            assertEquals(main.getString(page.first), binding.content.title.text.toString())
            assertEquals(main.getString(page.second), shadowOf(binding.webView).lastLoadedUrl)
            if (index == 0) {
                // Links to web pages stay in the view; the page gets no local files and no other schemes.
                assertFalse(binding.webView.settings.allowFileAccess)
                val client = shadowOf(binding.webView).webViewClient
                // A file URL pointing at the app's own preferences is not loaded: the last loaded
                // URL is still the agreement page.
                client.shouldOverrideUrlLoading(binding.webView, "file:///data/data/${main.packageName}/shared_prefs/prefs.xml")
                assertEquals(main.getString(page.second), shadowOf(binding.webView).lastLoadedUrl)
                // An https link loads in the same view and becomes the last loaded URL.
                client.shouldOverrideUrlLoading(binding.webView, "https://example.org/terms")
                assertEquals("https://example.org/terms", shadowOf(binding.webView).lastLoadedUrl)
                // A web view made in code gets the same client and settings.
                val made = X5WebView(main)
                assertTrue(shadowOf(made).webViewClient is X5WebView.UrlOverrideClient && made.settings.javaScriptEnabled)
            }
            // The back icon in the title bar finishes the page.
            binding.content.backIcon.performClick()
            assertTrue(web.isFinishing)
        }
        // An empty url extra loads nothing, so the shadow has no URL recorded.
        val blank = open(WebViewActivity::class.java, Intent(main, WebViewActivity::class.java).putExtra("url", ""))
        assertNull(shadowOf((blank.binding as WebBinding).webView).lastLoadedUrl)
    }

    @Test
    fun feedbackSubmitsOnlyWithBothFieldsThenThanksAndCloses() {
        val (main, rows) = openMyTab()
        rows.getChildAt(2).performClick()
        val feedback = open(FeedbackActivity::class.java, shadowOf(main).nextStartedActivity)
        val submit = feedback.findViewById<TextView>(R.id.tv_button)!!
        // Keeps the disabled background's state, so the assertions below can show that enabling
        // the button changes its look.
        val emptyLook = submit.background.constantState
        // Submit stays disabled until both content and phone are filled, and content alone is not
        // enough.
        assertFalse(submit.isEnabled)
        feedback.findViewById<EditText>(R.id.big_char_et_content)!!.setText("Bigger buttons, please")
        assertFalse(submit.isEnabled)
        // A tap on the disabled button opens no loading dialog.
        submit.performClick()
        assertTrue(feedback.supportFragmentManager.fragments.none { it is CutoutLoadingDialog })

        Thread.sleep(850) // taps on submit within 800 ms of the last one are dropped
        feedback.findViewById<EditText>(R.id.big_char_et_phone)!!.setText("13800000000")
        assertTrue(submit.isEnabled)
        assertNotEquals(emptyLook, submit.background.constantState)
        // The tap shows the loading dialog while the activity stays open. After 1500 ms of idling,
        // the success toast has been shown and the activity is finishing.
        submit.performClick()
        AppHost.idle()
        assertTrue(feedback.supportFragmentManager.fragments.any { it is CutoutLoadingDialog })
        assertFalse(feedback.isFinishing)
        AppHost.idle(1500)
        // The toast's text is read from the message view inside the toast's view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!
        assertEquals(feedback.getString(R.string.submit_success), toast.text.toString())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun feedbackBackCloses() {
        val (main, rows) = openMyTab()
        rows.getChildAt(2).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)
        // The controller is kept so the activity can be destroyed after the back tap.
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup()
        val feedback = controller.get().also { AppHost.idle() }
        feedback.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(feedback.isFinishing)
        controller.destroy()
        assertFalse(feedback.isActive) // its coroutines end with it
    }
}
