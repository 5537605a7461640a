package com.obvavo.app

import com.obvavo.core.component.ComponentProvider
import databinding.MainBinding as ActivityBinding
import kotlin.coroutines.Continuation

/**
 * The continuation that a provider's getTabPosition is called with.
 */
typealias TabSelectionContinuation = Continuation<Int>

/**
 * Loads the enabled component providers and sets up the tabs of the activity.
 */
internal suspend fun runTabSelection(
    activity: ObvavoActivity,
    defSelected: ComponentProvider?,
    hideTab: Boolean,
) :Unit{
        // Null providers are dropped, and only those whose enabledState is 1 get a tab.
        val providers = activity.getComponentProviders()!!.filterNotNull().filter {
            it.enabledState() == 1
        }

    (activity.binding as ActivityBinding).appUi.setupTabs(activity,providers,defSelected,hideTab)
}
