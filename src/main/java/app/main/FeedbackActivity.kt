/*
 * Builds a feedback screen with two text fields, a back icon and a submit button. createBinding
 * inflates the layout and looks up each required child view to assemble the binding, and initView
 * then wires the listeners. Both text watchers call updateSubmitButton, so the button is enabled
 * only while both fields hold text. A submit click shows a loading dialog and posts
 * SubmitFinishTask, which after 1500 ms dismisses the dialog, shows a success toast and finishes
 * the activity.
 */
package app.main

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingActivity
import app.bigchar.dialog.CutoutLoadingDialog
import app.config.getLastClickTime
import app.config.setLastClickTime
import app.statusbar.StatusBarInsets
import app.ui.binding.EditFormBinding
import util.ViewFinder
import com.blankj.utilcode.util.ToastUtils
import com.obvavo.component.bigChar.R

class FeedbackActivity :
    BaseBindingActivity<EditFormBinding>() {

    override fun createBinding(): EditFormBinding {
        // The layout is inflated with a null parent, so the returned root is cast to
        // ConstraintLayout when the binding is built.
        val view = layoutInflater.inflate(R.layout.big_char_activity_feed_back_layout, null, false)
        // 逐个查找必需的子 View，缺失时按资源名抛出异常
        var id = R.id.big_char_et_content
        val titleEdit = ViewFinder.findChildViewById(id, view) as AppCompatEditText?
        if (titleEdit != null) {
            id = R.id.big_char_et_phone
            val contentEdit = ViewFinder.findChildViewById(id, view) as AppCompatEditText?
            if (contentEdit != null) {
                id = R.id.iv_back
                val iconImage = ViewFinder.findChildViewById(id, view) as ImageView?
                if (iconImage != null) {
                    id = R.id.toolbar
                    val formLayout = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                    if (formLayout != null) {
                        id = R.id.tv_button
                        val hintText = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                        if (hintText != null) {
                            // The argument order must match the EditFormBinding constructor; the
                            // later code reads the views back by these property names.
                            return EditFormBinding(
                                view as ConstraintLayout, titleEdit, contentEdit, iconImage, formLayout, hintText
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when one of the five lookups returned null, because the full
        // success path returns above.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun initView() {
        // 动态适配沉浸式状态栏高度
        StatusBarInsets.applyStatusBarPadding(this, binding.formLayout)
        //返回按钮
        binding.iconImage.setOnClickListener(BackClickListener(binding.iconImage, this))
        //输入框
        //输入框的监听
        binding.titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Re-evaluates the submit button after every edit, so clearing either field
                // disables it again.
                updateSubmitButton()
            }
        })
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        //提交按钮
        binding.hintText.setOnClickListener(SubmitClickListener(binding.hintText, this))
        // Sets the initial button state before any text is typed, so with both fields empty it
        // starts disabled and gray.
        updateSubmitButton()
    }

    class BackClickListener(
        val clicked: ImageView,
        val feedback: FeedbackActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // Throttles repeated clicks: if the last click was at 1000 ms, a click at 1500 ms (500
            // ≤ 800) is ignored and one at 1900 ms (900 > 800) passes. The time check is skipped
            // when the view implements Checkable.
            val valid = if (now - clicked.getLastClickTime() > 800 || clicked is Checkable) clicked else null
            val v = valid ?: return
            v.setLastClickTime(now)
            feedback.finish()
        }
    }

    class SubmitClickListener(
        val clicked: AppCompatTextView,
        val feedback: FeedbackActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // Uses the same 800 ms throttle as the back button, keyed on the last click time
            // stored on the submit button view.
            val valid = if (now - clicked.getLastClickTime() > 800 || clicked is Checkable) clicked else null
            val v = valid ?: return
            v.setLastClickTime(now)
            val title = feedback.binding.titleEdit.text.toString()
            val content = feedback.binding.contentEdit.text.toString()
            // Repeats the emptiness check from updateSubmitButton, so a click with either field
            // empty returns without showing the dialog.
            if (title.isEmpty() || content.isEmpty()) return

            val dialog = CutoutLoadingDialog()
            dialog.showSafely(feedback.supportFragmentManager)
            // The task runs on the main thread 1500 ms later and holds references to the dialog
            // and the activity until then.
            Handler(Looper.getMainLooper()).postDelayed(
                SubmitFinishTask(dialog, feedback), 1500
            )
        }
    }

    class SubmitFinishTask(
        val dialog: CutoutLoadingDialog,
        val feedback: FeedbackActivity
    ) : Runnable {
        override fun run() {
            // Dismisses the dialog before finishing the activity, which then closes the screen
            // after the success toast.
            dialog.dismissSafely()
            ToastUtils.showShort(feedback.getString(R.string.submit_success))
            feedback.finish()
        }
    }

    fun updateSubmitButton() {
        val titleText = binding.titleEdit.text.toString()
        val ContentText = binding.contentEdit.text.toString()
        // The button is enabled only when both fields are non-empty; a single space counts as text
        // here.
        val isEnabled = titleText.isNotEmpty() && ContentText.isNotEmpty()

        val drawableRes = if (isEnabled) R.drawable.clear23_corner_big_main else R.drawable.clear23_corner_big_gray
        // 设置背景（可根据需要设置不同drawable）
        binding.hintText.setBackgroundResource(drawableRes)

        // 设置是否可点击
        binding.hintText.isEnabled = isEnabled
    }

    companion object {
        const val ZERO = 0
    }

}
