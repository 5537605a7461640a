/*
 * Builds a tabbed screen from a ViewPager2 whose pages come from ComponentProviders, kept in step
 * with a TabLayout by TabLayoutMediator. The constructor inflates the layout, checks that the
 * pager, tab bar and tab shadow exist, wraps them in AppUiBinding and raises the pager's touch
 * slop through reflection. setupTabs must then be called to install the ComponentTabAdapter,
 * register the lazily created TabSelectionListener, attach the mediator and post the initial
 * selection. On each selection the listener reads SharedPrefs values, may advance playCounter,
 * recolors the tabs through updateTabColors and sets the status bar from the selected provider.
 */
package com.obvavo.app.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvavo.app.ObvavoActivity
import com.obvavo.core.component.ComponentProvider
import com.obvavo.core.data.TabChangeControlStrategy
import com.obvavo.core.utils.Reflect
import component.entrance.FragmentRouter
import app.media.AppFlags
import app.media.SharedPrefs
import app.media.StatusBarUtils
import com.passyear.bigbeetg.R
import bindings.AppUiBinding
import bindings.TabItemBinding
import ui.tabs.ComponentTabAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class AppUi @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_FLAGS
) : FrameLayout(context, attrs, defStyle) {
    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * Finds the provider at the tab's position and the TabItemBinding stored as the custom
         * view's tag under R.id.tag_view_binding. It returns without changes if pagerAdapter is
         * unset, the position is out of range, the tab has no custom view or the tag is not a
         * TabItemBinding.
         */
        private fun updateTabColors(ui: AppUi, tab: TabLayout.Tab, selected: Boolean) = with(ui) {
            val componentProvider = pagerAdapter?.componentProviders?.getOrNull(tab.position) ?: return@with
            val customView = tab.customView ?: return@with
            val binding = customView.getTag(R.id.tag_view_binding) ?: return@with
            val itemBinding = binding as? TabItemBinding ?: return@with

            val tabColors = ui.tabColors
            val tabIcon = itemBinding.icon
            // A selected tab gets the provider's selected icon and selectedTitleColor, and an
            // unselected tab gets the unselected pair.
            val tabTitleColor = if (selected) {
                FragmentRouter.instance.findFragments(
                    componentProvider.getFragmentClass()
                )
                tabIcon.setImageDrawable(componentProvider.getSelectedIcon(context))
                tabColors.selectedTitleColor
            } else {
                FragmentRouter.instance.findFragments(
                    componentProvider.getFragmentClass()
                )
                tabIcon.setImageDrawable(componentProvider.getUnselectedIcon(context))
                tabColors.unselectedTitleColor
            }
            itemBinding.title.setTextColor(tabTitleColor)
        }
    }

    val binding: AppUiBinding

    /**
     * Title colors are read from attrs. The two properties below write into this object, so a new
     * color shows only at the next updateTabColors call and does not repaint tabs already drawn.
     */
    private val tabColors: TabColors

    var tabSelectedTitleColor: Int
        get() = tabColors.selectedTitleColor
        set(value) {
            tabColors.selectedTitleColor = value
        }

    var tabUnselectTitleColor: Int
        get() = tabColors.unselectedTitleColor
        set(value) {
            tabColors.unselectedTitleColor = value
        }

    /**
     * Lazy so that one listener instance is reused, which lets setupTabs remove it before adding
     * it and avoid registering it twice.
     */
    private val tabSelectedListenerLazy: Lazy<TabSelectionListener>

    /**
     * Counts selections made while video play is allowed and the strategy is enabled. Nothing in
     * this class resets it, so the count carries across setupTabs calls.
     */
    private val playCounter: AtomicInteger

    /**
     * Stays null until setupTabs runs, and while it is null both tab recoloring and the status-bar
     * step do nothing.
     */
    private var pagerAdapter: ComponentTabAdapter? = null

    private val tabSelectedListener
        get() = tabSelectedListenerLazy.value

    init {
        // Inflated with attachToRoot false and then added, so rootView is the layout's own root,
        // which the cast to ConstraintLayout below depends on.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.view_app_ui, this, false
        )
        addView(rootView)

        val fragmentRoot = rootView.findViewById<ViewPager2?>(R.id.fragment_root)
        // Each required child is checked here, so a layout missing one fails at construction and
        // names the resource instead of failing later.
        if (fragmentRoot == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(R.id.fragment_root)
                }"
            )
        }

        val tabRoot = rootView.findViewById<TabLayout?>(R.id.tab_root)
        if (tabRoot == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(R.id.tab_root)
                }"
            )
        }

        val tabShadow = rootView.findViewById<View?>(R.id.tab_shadow)
        if (tabShadow == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(R.id.tab_shadow)
                }"
            )
        }

        binding = AppUiBinding(
            rootView as ConstraintLayout,
            fragmentRoot, tabRoot, tabShadow, 0
        )
        tabColors = TabColors(context, attrs)
        playCounter = AtomicInteger(0)
        tabSelectedListenerLazy = lazy {
            TabSelectionListener(this)
        }

        // Enlarge the touch slop of the pager's inner RecyclerView eightfold
        runCatching {
            // ViewPager2 keeps its RecyclerView as child 0. runCatching absorbs ReflectException
            // and a failed Int cast alike, so construction goes on with the default slop. For
            // example, a slop of 16 becomes 128, so a drag must travel that far before the pager
            // starts scrolling.
            val recyclerView = fragmentRoot.getChildAt(0) as? RecyclerView
            if (recyclerView != null) {
                val reflect = Reflect(recyclerView)
                val current = try {
                    reflect.touchSlopField.get(recyclerView)
                } catch (e: Exception) {
                    throw Reflect.ReflectException(recyclerView.javaClass.name, e)
                }
                val slop = current as Int
                val value = slop * 8
                try {
                    val field = reflect.touchSlopField
                    field.isAccessible = true
                    field.set(recyclerView, value)
                } catch (e: Exception) {
                    throw Reflect.ReflectException(e)
                }
            }
        }
    }

    private class TabSelectionListener(
        private val appUi: AppUi
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            SharedPrefs.getInstance()
            // When a key is absent, the defaults are count 3, state 1 (enabled) and ad type 3.
            val controlCount = SharedPrefs.getInt("main_aas_t_c_c", 3)
            val controlState = SharedPrefs.getInt("main_aas_t_c_s", 1)
            val controlPlayAdType = SharedPrefs.getInt("main_aas_t_c_p_a_t", 3)
            val strategy = TabChangeControlStrategy(
                controlState == 1,
                controlCount,
                controlPlayAdType,
            )

            // A riskState of 1 stores 1 under "risk_control_lasting" and skips the later check.
            // Otherwise an is_usertype of 1, which is also the default, skips it. Logging happens
            // only when AppFlags.enabled is set.
            val riskState = SharedPrefs.getInt("is_package_black", 0)
            var skipRedPacketCheck = false
            if (riskState == 1) {
                SharedPrefs.putValue(
                    1,
                    "risk_control_lasting"
                )
                skipRedPacketCheck = true
                if (AppFlags.enabled.get()) {
                    Log.e("ServerConfigCheck", "黑名单--")
                }
            } else {
                if (SharedPrefs.getInt("is_usertype", 1) == 1) {
                    skipRedPacketCheck = true
                    if (AppFlags.enabled.get()) {
                        Log.e("ServerConfigCheck", "=1 为自然用户--")
                    }
                } else {
                    SharedPrefs.getInt("risk_manage_status", 1)
                }
            }
            // canPlayVideo becomes true only when no skip was set, is_usertype is 2 and
            // red_pac_status is 1.
            var canPlayVideo = false
            if (!skipRedPacketCheck) {
                if (SharedPrefs.getInt("is_usertype", 1) == 2) {
                    if (SharedPrefs.getInt("red_pac_status", 0) == 1) {
                        canPlayVideo = true
                    }
                }
            }
            if (canPlayVideo) {
                if (strategy.enabled) {
                    // The counter qualifies when it has reached count and is a multiple of it.
                    // With count 3, the 3rd, 6th and 9th counted selections qualify.
                    val counter = appUi.playCounter.addAndGet(1)
                    val count = strategy.count
                    if (counter >= count) {
                        if (counter % count == 0) {
                            strategy.playAdType
                        }
                    }
                }
            }
            // Colors are updated before the early returns below, so they change even when the
            // status-bar step is skipped.
            updateTabColors(appUi, tab, true)

            val adapter = appUi.pagerAdapter ?: return
            val componentProviders = adapter.componentProviders ?: return
            val provider = componentProviders.getOrNull(tab.position) ?: return
            // The status bar is reached through an Activity window, so a non-Activity context
            // skips this step.
            if (appUi.context !is Activity) return

            val statusBarStyle = provider.getStatusBarMode()
            // Mode 1 sets a light status bar with dark icons over a fullscreen layout. Mode 0
            // keeps the fullscreen layout and clears the light flag. Any other value leaves the
            // status bar as it was.
            if (statusBarStyle == 1) {
                val activity = appUi.context as Activity

                StatusBarUtils.setXiaomiDarkMode(activity, true)
                StatusBarUtils.setMeizuDarkMode(activity, true)
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else if (statusBarStyle == 0) {
                val activity = appUi.context as Activity

                StatusBarUtils.setXiaomiDarkMode(activity, false)
                StatusBarUtils.setMeizuDarkMode(activity, false)
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

        /**
         * Restores the unselected icon and color. Reselecting a tab changes nothing.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabColors(appUi, tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    fun setupTabs(
        appCompatActivity: ObvavoActivity,
        componentProviderList: List<ComponentProvider>,
        defaultComponentProvider: ComponentProvider?,
        gone: Boolean,
    ) {
        // An empty list leaves pagerAdapter null and the tabs unset.
        if (componentProviderList.isEmpty()) return

        // The router holds the activity only weakly, so it does not keep the activity alive.
        FragmentRouter.instance.hostRef = WeakReference(appCompatActivity)

        val fragmentRoot = binding.fragmentRoot as ViewPager2
        pagerAdapter = ComponentTabAdapter(
            appCompatActivity.supportFragmentManager,
            appCompatActivity.lifecycle,
            componentProviderList,
        )
        fragmentRoot.adapter = pagerAdapter
        // Setting the limit to the page count keeps every page's fragment alive. For example, 4
        // providers give a limit of 4.
        fragmentRoot.offscreenPageLimit = componentProviderList.size.coerceAtLeast(1)

        val tabRoot = binding.tabRoot as TabLayout

        // Removing before adding keeps repeated setupTabs calls from registering the listener more
        // than once.
        tabRoot.removeOnTabSelectedListener(tabSelectedListener)
        tabRoot.addOnTabSelectedListener(tabSelectedListener)

        // With autoRefresh true, the tabs are rebuilt when the adapter's data changes. With
        // smoothScroll false, clicking a tab jumps straight to its page.
        TabLayoutMediator(
            tabRoot,
            fragmentRoot,
            true,
            false,
            AppUiTabConfigurator(this, componentProviderList),
        ).attach()

        // Posted to the pager's queue so that it runs after this method returns and after attach()
        // has created the tabs.
        fragmentRoot.post(TabSelectTask(
            componentProviderList, defaultComponentProvider, this
        ))

        // A single flag hides or shows both the tab bar and its shadow.
        val visibility = if (gone) View.GONE else View.VISIBLE
        tabRoot.visibility = visibility
        binding.tabShadow.visibility = visibility
    }
}
