/*
 * Makes a text span that, when tapped, opens the user agreement in a web view through GlobalVM. It
 * is drawn in the app's main color with no underline.
 */
package app.bigchar.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.base.AppContextHolder
import com.obvavo.component.bigChar.R
import com.obvavo.core.viewmodel.GlobalVM

class UserAgreementSpan(val fragment: OpenProtocolDialog) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // The page address comes from a string resource, and the page title comes from the core
        // module's user_agreement string.
        val agreementUrl = fragment.getString(R.string.android_ua)
        val viewModel = AppContextHolder.globalViewModel
        GlobalVM.openWebView(
            viewModel,
            fragment.requireContext(),
            agreementUrl,
            fragment.getString(com.obvavo.core.R.string.user_agreement),
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link color and underline first, and the next two lines
        // override both.
        super.updateDrawState(ds)
        ds.color = fragment.requireContext().getColor(R.color.colorMain)
        ds.isUnderlineText = false
    }
}
