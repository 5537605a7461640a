/*
 * Robolectric tests for the main screen's tabs and its back-to-exit behaviour. Both tests start
 * GatewayServer before they build MainActivity, and they idle the host afterwards. The first test
 * reads each tab's title from its custom view and compares the colours of selected and unselected
 * titles. The second test presses back with the idle clock advanced between presses.
 */
package app.main

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obvavo.component.bigChar.ui.BigCharFragment
import com.obvavo.component.bigChar.ui.MyFragment
import com.passyear.bigbeetg.R
import gateway.GatewayServer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.base.BaseBindingFragment
import component.entrance.FragmentRouter
import kotlinx.coroutines.isActive
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launchMain(): FragmentActivity =
        GatewayServer.start().let { Robolectric.buildActivity(MainActivity::class.java).setup().get() }.also { AppHost.idle() }

    @Test
    fun tabsComeFromTheProvidersAndShowTheirPages() {
        val main = launchMain()
        val tabs = main.findViewById<TabLayout>(R.id.tab_root)!!
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title)!!.text.toString() }
        val bigChar = main.getString(R.string.tab_name_component_big_char)
        // There are four tabs in order, and the first two share the big-char title.
        assertEquals(listOf(bigChar, bigChar, main.getString(R.string.big_char_tab_name_cutout), main.getString(R.string.tab_name_component_my)), titles)
        val selectedColor = main.getColor(R.color.tab_selected_title_color)
        fun titleColor(index: Int) = tabs.getTabAt(index)!!.customView!!.findViewById<TextView>(R.id.tab_title)!!.currentTextColor
        assertEquals(selectedColor, titleColor(0))
        assertTrue(main.supportFragmentManager.fragments.any { it is BigCharFragment && it.isResumed })
        // The main window asks for dark status-bar icons through the light-status-bar flag.
        assertTrue(main.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)

        // Selecting tab 3 moves the pager to page 3 and swaps the title colours of tabs 0 and 3.
        tabs.getTabAt(3)!!.select()
        AppHost.idle()
        assertEquals(3, main.findViewById<ViewPager2>(R.id.fragment_root)!!.currentItem)
        assertEquals(selectedColor, titleColor(3))
        assertEquals(main.getColor(R.color.tab_unselect_title_color), titleColor(0))
        assertTrue(main.supportFragmentManager.fragments.any { it is MyFragment && it.isResumed })
        // findFragments returns the live MyFragment for its class, and null for a class that has
        // no page.
        assertTrue(FragmentRouter.instance.findFragments(MyFragment::class.java) is MyFragment)
        assertNull(FragmentRouter.instance.findFragments(String::class.java))
    }

    @Test
    fun backTwiceWithinTwoSecondsEnds() {
        GatewayServer.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get().also { AppHost.idle() }
        main.onBackPressed()
        // The first press only shows a toast and leaves the activity open.
        assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // Waiting 2100 lets the two-second window lapse, so the next press again only warns. A
        // press right after that ends the activity.
        AppHost.idle(2100)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        val pages = main.supportFragmentManager.fragments.filterIsInstance<BaseBindingFragment<*>>()
        // Destroying the activity must cancel the coroutine scope of every page. isActive is read
        // on the fragments as CoroutineScopes.
        controller.destroy()
        assertTrue(pages.isNotEmpty() && pages.none { it.isActive }) // the pages' coroutines end with them
    }
}
