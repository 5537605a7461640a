package com.obvavo.app.view

import com.obvavo.core.component.ComponentProvider

class TabSelectTask(
    @JvmField val componentProviders: List<ComponentProvider>,
    @JvmField val componentProvider: ComponentProvider?,
    @JvmField val appUi: AppUi
) : Runnable {
    override fun run() {
            // Falls back to the first page when the provider is not in the list
            var index = 0
            if (componentProviders.contains(componentProvider)) {
                index = componentProviders.indexOf(componentProvider)
            }

            val viewPager2 = appUi.binding.fragmentRoot
            // Passing false jumps straight to the page without animation.
            viewPager2.setCurrentItem(index, false)
            // With swiping turned off, the page moves only when code calls setCurrentItem.
            viewPager2.isUserInputEnabled = false


    }


}
