/*
 * Keeps a TabLayout and a ViewPager2 in step by rebuilding one custom tab per adapter item and
 * relaying selections and scroll progress in both directions. The rebuild reads the nullable
 * adapter field, inflates a tab view per position, fills it from the matching component provider
 * and then selects the pager's current item. A tab listener moves the pager when a tab is picked,
 * and a page callback tracks the last two scroll states to decide whether text and indicator
 * follow a scroll. An adapter observer reruns the full rebuild on every data change.
 */
package com.google.android.material.tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_SETTLING
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvavo.app.view.AppUiTabConfigurator
import com.passyear.bigbeetg.R
import java.lang.ref.WeakReference
import databinding.TabItemBinding

/**
 * Binds TabLayout with ViewPager2.
 */
class XqNXKKlubmwnrfCvCEUHn(
    @JvmField val gByGwQaVswWegwwydw: TabLayout,
    @JvmField val mlYWklWfPMuslaDx: ViewPager2,
    wcbpXnBADrKNtptQl: AppUiTabConfigurator,
) {

    /**
     * While this is null, a rebuild only removes the existing tabs and adds none.
     */
    @JvmField
    var qQkXsLOLoydnFPhpC: RecyclerView.Adapter<*>? = null
    @JvmField
    var haENLiwmxtQlhmV = false
    @JvmField
    val wcbpXnBADrKNtptQl: SIZFBEoeTPtrBAePa = wcbpXnBADrKNtptQl


    /**
     * Moves the pager to the picked tab's position, with the flag passed as the smooth-scroll
     * argument; unselect and reselect do nothing.
     */
    class CmmDlokcEnmllWXdnYRffU(
        @JvmField val gByGwQaVswWegwwydw: ViewPager2,
        @JvmField val mlYWklWfPMuslaDx: Boolean
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            gByGwQaVswWegwwydw.setCurrentItem(tab.position, mlYWklWfPMuslaDx)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * The TabLayout is held weakly so this callback does not keep it alive, and every callback
     * does nothing once it is gone.
     */
    class DbbeEHwgyjrwGXMV(tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
        @JvmField
        val gByGwQaVswWegwwydw: WeakReference<TabLayout> = WeakReference(tabLayout)
        @JvmField
        var wcbpXnBADrKNtptQl = 0
        @JvmField
        var mlYWklWfPMuslaDx = 0
        /**
         * Shifts the old state into the previous slot first, so a drag then release leaves
         * previous DRAGGING and current SETTLING.
         */
        override fun onPageScrollStateChanged(state: Int) {
            mlYWklWfPMuslaDx = wcbpXnBADrKNtptQl
            wcbpXnBADrKNtptQl = state
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            val tabLayout = gByGwQaVswWegwwydw.get()
            if (tabLayout != null) {
                // only update the text selection if we're not settling, OR we are settling after
                // being dragged
                val updateText = (wcbpXnBADrKNtptQl != SCROLL_STATE_SETTLING ||
                        mlYWklWfPMuslaDx == SCROLL_STATE_DRAGGING)
                // update the indicator if we're not settling after being idle
                val updateIndicator = (wcbpXnBADrKNtptQl != SCROLL_STATE_SETTLING ||
                        mlYWklWfPMuslaDx != SCROLL_STATE_IDLE)
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator)
            }
        }

        override fun onPageSelected(position: Int) {
            val tabLayout = gByGwQaVswWegwwydw.get()
            // The bound check skips pages that have no tab yet, for example while a rebuild is
            // pending.
            if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
                // Select the tab, only updating the indicator if we're idle or settling
                // after being idle.
                val updateIndicator = (wcbpXnBADrKNtptQl == SCROLL_STATE_IDLE
                        || (wcbpXnBADrKNtptQl == SCROLL_STATE_SETTLING
                        && mlYWklWfPMuslaDx == SCROLL_STATE_IDLE))
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator)
            }
        }
    }

    /**
     * Positions map one to one onto the provider list, so that list must hold at least the
     * adapter's item count.
     */
    fun gByGwQaVswWegwwydw() {
        gByGwQaVswWegwwydw.removeAllTabs()
        qQkXsLOLoydnFPhpC
            ?.let { adapter ->
                val count: Int = adapter.itemCount
                for (i in 0 until count) {
                    val tab = gByGwQaVswWegwwydw.newTab()
                    // The field is only ever set from the constructor's AppUiTabConfigurator
                    // argument, so this cast holds.
                    val host = wcbpXnBADrKNtptQl as AppUiTabConfigurator
                    val appUi = host.appUi
                    val providers = host.componentProviderList
                    val view = LayoutInflater.from(appUi.context)
                        .inflate(R.layout.view_tab_container, null, false)
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.tab_icon)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.tab_icon)
                        )
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tab_title)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.tab_title)
                        )
                    val layout = view as LinearLayout
                    val binding = TabItemBinding(layout, icon, title)
                    tab.setCustomView(layout)
                    // Keeps the binding on the view so the icon and title can be found again
                    // later.
                    layout.setTag(R.id.tag_view_binding, binding)
                    tab.setId(providers[i].tabId())
                    icon.setImageDrawable(providers[i].icon(appUi.context))
                    title.text = providers[i].title(appUi.context)
                    // Tabs are added unselected; the selection is settled once after the loop.
                    gByGwQaVswWegwwydw.addTab(tab, false)
                }
                // Make sure we reflect the currently set ViewPager item
                if (count > 0) {
                    val lastItem = gByGwQaVswWegwwydw.tabCount - 1
                    // Clamps to the last tab, so a pager on item 5 with 3 tabs selects tab 2.
                    val currentItem = Math.min(mlYWklWfPMuslaDx.currentItem, lastItem)
                    if (currentItem != gByGwQaVswWegwwydw.selectedTabPosition) {
                        gByGwQaVswWegwwydw.selectTab(gByGwQaVswWegwwydw.getTabAt(currentItem), true)
                    }
                }
            }

    }

    /**
     * Declares no members; it only serves as the stored type of the configurator field.
     */
    interface SIZFBEoeTPtrBAePa

    /**
     * Every notification, whatever its range or payload, rebuilds all tabs rather than patching
     * the changed positions.
     */
    inner class AbLTdEhPdpMHPFMBGI : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            gByGwQaVswWegwwydw()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            gByGwQaVswWegwwydw()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            gByGwQaVswWegwwydw()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            gByGwQaVswWegwwydw()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            gByGwQaVswWegwwydw()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            gByGwQaVswWegwwydw()
        }
    }



}
