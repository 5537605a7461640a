/*
 * Backs a ViewPager2 with one page per component provider, in list order. Each page's fragment is
 * built from the class its provider returns.
 */
package ui.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvavo.core.component.ComponentProvider

internal class ComponentTabAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val componentProviders: List<ComponentProvider>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = componentProviders.size

    override fun createFragment(position: Int): Fragment {
        // newInstance needs a public no-argument constructor on the fragment class and throws
        // without one.
        return componentProviders[position].getFragmentClass().newInstance()
    }
}
