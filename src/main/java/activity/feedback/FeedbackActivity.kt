/*
 * Builds a feedback form screen whose two text fields are checked before it closes with a
 * confirmation toast. The activity inflates the layout itself in createBinding, and the base class
 * exposes the result as binding. initView then wires the back icon and the submit label to
 * listeners that hold the activity. Both listeners use the same 800 ms click debounce, keyed on a
 * last-click time stored per view.
 */
package activity.feedback

import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.obvavo.core.R

import app.base.BaseBindingActivity
import evneria.FormBinding
import app.config.getLastClickTime
import app.config.setLastClickTime
import app.media.StatusBarUtils
import app.media.StringChecker
import app.media.NetworkViewUtils.showToast
import layouts.IncludedLayoutBinding
import util.ViewFinder

@Route(path = "/component_core/activity/feedback")
class FeedbackActivity: BaseBindingActivity<FormBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Runs the base window setup first, then pads the title bar's root frame by the status bar
     * height so the bar isn't drawn under it.
     */
    override fun setupWindow() {
        super.setupWindow()
        StatusBarUtils.applyStatusBarPadding(binding.icon.root as FrameLayout, this)
    }

    override fun initView() {
        val backIcon = binding.icon.backIcon as ImageView
        backIcon.setOnClickListener(BackClickListener(backIcon, this))
        val label = binding.label
        label.setOnClickListener(SubmitClickListener(label, this))
    }

    /**
     * Closes the activity when the back icon is tapped, unless the tap falls inside the debounce
     * window.
     */
    class BackClickListener internal constructor(private val target: ImageView, private val activity: FeedbackActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // Ignore repeated clicks within 800 ms, except on checkable views
            var clickable: View? = target
            // For example, with the last accepted click at 1000 ms, a tap at 1500 gives 500 and is
            // dropped without updating the stored time. A tap at 1900 gives 900, so it is accepted
            // and 1900 is stored.
            val timeDelta = currentTime - target.getLastClickTime()
            if (timeDelta > 800 || clickable is Checkable) {
                target.setLastClickTime(currentTime)
            } else {
                clickable = null
            }
            if (clickable == null)
                return

            activity.finish()
        }
    }

    class SubmitClickListener internal constructor(private val target: TextView, private val activity: FeedbackActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // Ignore repeated clicks within 800 ms, except on checkable views
            var clickable: View? = target
            val timeDelta = currentTime - target.getLastClickTime()
            if (timeDelta > 800 || clickable is Checkable) {
                target.setLastClickTime(currentTime)
            } else {
                clickable = null
            }
            if (clickable == null)
                return

            // The trim predicate strips any leading or trailing character at or below a space, so
            // control characters go as well as blanks. Whitespace-only input therefore counts as
            // empty.
            val feedback = activity.binding.emailInput.text.toString().trim { it <= ' ' }
            val contact = activity.binding.nameInput.text.toString().trim { it <= ' ' }
            val msg: String
            // The feedback text is checked before the contact, so when both are empty only the
            // feedback prompt is shown.
            if (StringChecker.isNullOrEmpty(feedback)) {
                msg = "您还没填写反馈内容哦~"
            } else if (StringChecker.isNullOrEmpty(contact)) {
                msg = "您还没填写联系方式哦~"
            } else {
                // On success it toasts, finishes and returns early, which skips the shared toast
                // below.
                showToast(activity, "提交成功,我们会尽快处理~")
                activity.finish()
                return
            }
            showToast(activity, msg)
        }
    }

    override fun createBinding(): FormBinding {
        val rootView =
            LayoutInflater.from(this).inflate(R.layout.activity_feed_back, null, false)
        // id is reassigned before each lookup, so when one fails it still holds the ID of the view
        // that was not found.
        var id = R.id.et_contact_us
        val etContactUs = ViewFinder.findChildViewById(id, rootView) as EditText?
        if (etContactUs != null) {
            id = R.id.et_feedback
            val etFeedback = ViewFinder.findChildViewById(id, rootView) as EditText?
            if (etFeedback != null) {
                id = R.id.toolbar
                val toolbar = ViewFinder.findChildViewById<View>(id, rootView)
                if (toolbar != null) {
                    val titleBar = IncludedLayoutBinding.bind(toolbar)
                    id = R.id.tv_submit
                    val tvSubmit = ViewFinder.findChildViewById(id, rootView) as TextView?
                    if (tvSubmit != null) {
                        // The unchecked cast throws ClassCastException if the layout's root is not
                        // a LinearLayout.
                        return FormBinding(
                            rootView as LinearLayout,
                            etContactUs,
                            etFeedback,
                            titleBar,
                            tvSubmit
                        )
                    }
                }
            }
        }
        // Turns the failing ID into its resource name, such as package:id/tv_submit, for the
        // exception message.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
