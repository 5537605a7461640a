/*
 * Shows the consent dialog with two actions and a tip that links to the user agreement and the
 * privacy policy. createBinding requires four views and wraps the root and three text views in a
 * TextPairBinding; char_title is only checked. initView makes both action texts dismiss the dialog
 * before running their callback. It then formats both document titles into the tip and marks each
 * title with its own clickable span, which opens the matching document.
 */
package app.bigchar.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import com.obvavo.component.bigChar.R
import app.ui.binding.TextPairBinding
import util.ViewFinder

class OpenProtocolDialog : BaseBindingDialogFragment<ViewBinding>() {
    var agreeAction: () -> Unit = { }
    var cancelAction: () -> Unit = { }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): ViewBinding {
        // This inflates with the fragment's layoutInflater, not the inflater parameter.
        val view = layoutInflater.inflate(R.layout.big_char_dialog_open_protocol_layout, group, false)
        // id follows the view being looked up so a missing one can be reported by name
        var id = R.id.char_title
        if ((ViewFinder.findChildViewById(id, view) as AppCompatTextView?) != null) {
            id = R.id.char_tv_tip
            val charTvTip = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
            if (charTvTip != null) {
                id = R.id.tv_button
                val tvButton = ViewFinder.findChildViewById(id, view) as TextView?
                if (tvButton != null) {
                    id = R.id.tv_button_exit
                    val tvButtonExit = ViewFinder.findChildViewById(id, view) as TextView?
                    if (tvButtonExit != null) {
                        return TextPairBinding(
                            view as ConstraintLayout,
                            charTvTip,
                            tvButton,
                            tvButtonExit
                        )
                    }
                }
            }
        }
        // id holds the first view found missing, because every successful lookup moves it on to
        // the next one.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getFragmentTag() = OpenProtocolDialog::class.java.name

    override fun initView(vb: ViewBinding) {
        val b = vb as TextPairBinding
        // dismiss runs before the callback in both handlers, so a callback that shows another
        // dialog opens it after this one is closed.
        b.secondaryText.setOnClickListener {
            dismiss()
            agreeAction.invoke()
        }
        b.tertiaryText.setOnClickListener {
            dismiss()
            cancelAction.invoke()
        }
        val userAgreementTitle = getString(com.obvavo.core.R.string.big_char_ua)
        val privacyPolicyTitle = getString(com.obvavo.core.R.string.big_char_pp)
        val tip = getString(R.string.clear23_welcome_tip, userAgreementTitle, privacyPolicyTitle)
        val spannableString = SpannableString(tip)
        val userAgreementSpan = UserAgreementSpan(this)
        val privacyPolicySpan = PrivacyPolicySpan(this)
        // indexOf finds the first occurrence of each title, or -1 if the formatted tip lacks it.
        // setSpan rejects a negative start, so the tip template must keep both titles. For
        // example, with "A" at position 7, the span covers characters 7 up to 8.
        val userAgreementIndex = tip.indexOf(userAgreementTitle)
        val privacyPolicyIndex = tip.indexOf(privacyPolicyTitle)
        spannableString.setSpan(
            userAgreementSpan,
            userAgreementIndex,
            userAgreementIndex + userAgreementTitle.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            privacyPolicySpan,
            privacyPolicyIndex,
            privacyPolicyIndex + privacyPolicyTitle.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        b.primaryText.text = spannableString
        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod. The
        // transparent highlight hides the selection shown while a link is pressed.
        b.primaryText.movementMethod = LinkMovementMethod.getInstance()
        b.primaryText.highlightColor = Color.TRANSPARENT
    }

}
