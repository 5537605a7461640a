/*
 * Adds four fixed entries to MyFragment's other-pages list: user agreement, privacy policy,
 * feedback and filing number. The two legal entries open a web view through the global view model,
 * using a URL string resource and a localized title. Feedback starts FeedbackActivity. The filing
 * entry passes no click action and hides its arrow. The function is suspend and takes a scope, but
 * it never suspends or uses the scope.
 */
package com.obvavo.component.bigChar.ui

import android.content.Intent
import app.main.FeedbackActivity
import com.obvavo.component.bigChar.R
import kotlinx.coroutines.CoroutineScope
import app.base.AppContextHolder
import com.obvavo.core.viewmodel.GlobalVM

class MenuPopulator(private val fragment: MyFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The titles are read through requireContext at call time, so the fragment must be
        // attached or this throws.
        val adapter = fragment.getOtherPageAdapter()
        // The menu order follows the order of these addData calls.
        adapter.addData(
            MyFragment.OtherPageItemData(
                mipmapResId = R.mipmap.my_ic_user_agreement,
                pageNameText = fragment.requireContext().getString(com.obvavo.core.R.string.user_agreement),
                clickAction = {
                    GlobalVM.openWebView(
                        AppContextHolder.globalViewModel,
                        fragment.requireActivity(),
                        fragment.getString(R.string.android_ua),
                        fragment.requireContext().getString(com.obvavo.core.R.string.user_agreement)
                    )
                })
        )
        adapter.addData(
            MyFragment.OtherPageItemData(
                mipmapResId = R.mipmap.my_ic_privacy_policy,
                pageNameText = fragment.requireContext().getString(com.obvavo.core.R.string.privacy_policy),
                clickAction = {
                    GlobalVM.openWebView(
                        AppContextHolder.globalViewModel,
                        fragment.requireActivity(),
                        fragment.getString(R.string.android_pp),
                        fragment.requireContext().getString(com.obvavo.core.R.string.privacy_policy)
                    )
                })
        )
        // Feedback opens a native screen instead of a web view.
        adapter.addData(
            MyFragment.OtherPageItemData(
                mipmapResId = R.mipmap.my_ic_adjust,
                pageNameText = fragment.requireContext()
                    .getString(com.obvavo.core.R.string.feedback_on_opinions),
                clickAction = {
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            FeedbackActivity::class.java
                        )
                    )
                })
        )
        // This entry only displays the record number text. Without a clickAction and with
        // isHideArrow set, it does not look tappable.
        adapter.addData(
            MyFragment.OtherPageItemData(
                mipmapResId = R.mipmap.my_ic_filings,
                pageNameText = fragment.requireContext().getString(com.obvavo.core.R.string.record_number),
                isHideArrow = true
            )
        )
    }
}
