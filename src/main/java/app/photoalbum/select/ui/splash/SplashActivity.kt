/*
 * Shows a splash screen that inflates its layout, checks it, and wraps it in a
 * ProgressContentBinding that the other methods cast back to. The inherited base drives the flow:
 * it calls navigateToAgreement or navigateToMain, which hand off through dialog actions or an
 * animation end listener. The layout is drawn edge to edge, and incoming insets are passed on
 * unchanged. The back key is caught so that leaving always goes through a confirmation dialog.
 */
package app.photoalbum.select.ui.splash

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.ui.AnimationEndNavigator
import com.obvavo.component.bigChar.ui.FinishActivityLambda
import com.obvavo.component.bigChar.ui.ViewModelInitializer
import app.ui.binding.ProgressContentBinding
import app.bigchar.dialog.ExitConfirmDialog
import app.bigchar.dialog.OpenProtocolDialog
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import util.ViewFinder

class SplashActivity : com.obvavo.core.ui.SplashActivity<ViewBinding>(), OnApplyWindowInsetsListener {

    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent and not attached; the cast to ConstraintLayout throws
        // ClassCastException if the layout's root is some other view.
        val view = layoutInflater.inflate(R.layout.activity_splash_v11, null, false)
        val root = view as ConstraintLayout
        // Every required child must be present, otherwise report the first missing id
        var id = R.id.h_bottom_guide
        if (ViewFinder.findChildViewById(id, view) as Guideline? != null) {
            id = R.id.h_top_guide
            if (ViewFinder.findChildViewById(id, view) as Guideline? != null) {
                id = R.id.iv_app_icon
                if (ViewFinder.findChildViewById(id, view) as AppCompatImageView? != null) {
                    id = R.id.pb_loading
                    val pbLoading = ViewFinder.findChildViewById(id, view) as ProgressBar?
                    if (pbLoading != null) {
                        id = R.id.tv_app_name
                        if (ViewFinder.findChildViewById(id, view) as AppCompatTextView? != null) {
                            // The root is passed twice, as the binding root and as the content
                            // layout; of the checked children only the progress bar is kept.
                            return ProgressContentBinding(root, root, pbLoading)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override suspend fun navigateToAgreement() {
        OpenProtocolDialog().apply {
            // Disagreeing finishes this activity; agreeing stores the consent, which leads on to the main screen.
            cancelAction = FinishActivityLambda(this@SplashActivity)
            agreeAction = ViewModelInitializer
        }.showSafely(supportFragmentManager)
    }

    override suspend fun navigateToMain() {
        // The cast holds only because inflateBinding always returns a ProgressContentBinding.
        val splashBinding = binding as ProgressContentBinding
        if (splashBinding.pbLoading.visibility != View.VISIBLE) {
            splashBinding.pbLoading.visibility = View.VISIBLE
        }
        splashBinding.pbLoading.max = 100
        // Animates from the current progress to max; from 0 that is 0 to 100 over 1500 ms, slow at
        // first and speeding up under the accelerating interpolator.
        ObjectAnimator.ofInt(splashBinding.pbLoading, "progress", splashBinding.pbLoading.progress, splashBinding.pbLoading.max).apply {
            interpolator = AccelerateInterpolator()
            duration = 1500
            // The listener is attached before start so that it sees the animation end.
            addListener(AnimationEndNavigator(this@SplashActivity))
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(
            (binding as ProgressContentBinding).contentLayout,
            this
        )
    }

    /**
     * Returns the insets untouched and applies no padding, so views can sit under the status and
     * navigation bars.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return insets
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitConfirmDialog().apply {
                agreeAction = {
                    finish()
                }
                message = this@SplashActivity.getString(R.string.clear23_exit_tip)
            }.show(supportFragmentManager, ExitConfirmDialog::class.java.name)
            // Returning true consumes the back key, so the activity stays open unless the dialog's
            // agree action finishes it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
