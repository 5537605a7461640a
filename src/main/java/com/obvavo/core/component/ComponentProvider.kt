package com.obvavo.core.component

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.obvavo.app.TabSelectionContinuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A component that the main screen shows as a tab: its page, name, icons and id.
 */
interface ComponentProvider : IProvider {
    fun getPriority(): Int

    /** 1 when the tab is shown. */
    fun getEnabledState(continuation: TabSelectionContinuation): Int

    fun getTabName(context: Context): String

    fun getSelectedIcon(context: Context): Drawable?

    fun getUnselectedIcon(context: Context): Drawable?

    fun getTabId(): Int

    fun getFragmentClass(): Class<out Fragment>

    /** 1: light status bar with dark icons; 0: dark status bar; else: unchanged. */
    fun getStatusBarMode(): Int = 1

    suspend fun enabledState(): Int = suspendCoroutineUninterceptedOrReturn { getEnabledState(it) }
}
