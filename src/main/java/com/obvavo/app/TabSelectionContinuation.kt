package com.obvavo.app

import com.obvavo.core.component.ComponentProvider
import databinding.MainBinding
import kotlin.coroutines.Continuation

/**
 * The continuation that a provider's getEnabledState is called with.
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

    (activity.binding as MainBinding).appUi.setupTabs(activity,providers,defSelected,hideTab)
}
