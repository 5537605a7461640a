/*
 * Acts as an abstract base for the main screen. It inflates the activity layout into a binding and
 * registers itself as the FragmentRouter provider from onCreate until onDestroy. It also turns the
 * back button into a two-press exit driven by the backPressedOnce flag.
 */
package com.obvavo.app

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import app.base.BaseBindingActivity
import callback.Callback
import com.obvavo.app.view.AppUi
import com.passyear.bigbeetg.R
import com.obvavo.core.activity.ActivityStack
import com.obvavo.core.component.ComponentProvider
import databinding.MainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import component.entrance.FragmentRouter
import util.ToastUtil
import androidx.viewbinding.ViewBinding

abstract class ObvavoActivity : BaseBindingActivity<ViewBinding>(), Callback {
    // Set by the first back press; a second press while it is set closes the activity
    @JvmField
    var backPressedOnce = false

    companion object {


        @JvmField
        val INITIAL_INDEX : Int = 0
    }



    abstract fun getComponentProviders(): ArrayList<ComponentProvider?>?

    override fun initView() {
        launch { runTabSelection(this@ObvavoActivity, null, false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentRouter.instance.setProvider(this)
        // The callback is bound to this activity's lifecycle, so the dispatcher drops it once the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            if (backPressedOnce) {
                // The activity is removed from ActivityStack before finish so the stack stops
                // listing it.
                ActivityStack.activities.remove(this@ObvavoActivity)
                finish()
            } else {
                backPressedOnce = true
                launch {
                    // Two presses exit only if the second comes within 2000 ms; after that the
                    // flag resets.
                    delay(2000L)
                    backPressedOnce = false
                }
                ToastUtil.show(this@ObvavoActivity, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f")
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        FragmentRouter.instance.setProvider(null)
    }

    override fun createBinding(): ViewBinding {
        val from = LayoutInflater.from(this)
        val view = from.inflate(R.layout.activity_main, null, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be an AppUi, or this cast throws ClassCastException.
        val appUi = view as AppUi
        return MainBinding(appUi, appUi)
    }



}
