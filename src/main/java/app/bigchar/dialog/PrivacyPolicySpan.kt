/*
 * Makes the privacy policy title in the consent dialog's tip clickable. A click opens the privacy
 * policy URL from resources in a web view through GlobalVM, and the span draws in the main color
 * without an underline.
 */
package app.bigchar.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.base.AppContextHolder
import com.obvavo.core.viewmodel.GlobalVM
import com.obvavo.component.bigChar.R

class PrivacyPolicySpan(private val dialog: OpenProtocolDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        val clearUrl = dialog.getString(R.string.android_pp)
        GlobalVM.openWebView(AppContextHolder.globalViewModel,
            dialog.requireContext(),
            clearUrl,
            dialog.getString(com.obvavo.core.R.string.privacy_policy)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // requireContext throws if the dialog fragment is not attached when the span is drawn or
        // clicked.
        ds.color = dialog.requireContext().getColor(R.color.colorMain)
        // super.updateDrawState turns the underline on, so it must be turned off after that call.
        ds.isUnderlineText = false
    }
}
