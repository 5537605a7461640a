/*
 * Shows a no-network layout and passes taps on its restart text to a single refresh listener,
 * dropping repeat taps within 100 ms. The init block inflates the layout and wires tv_restart to a
 * RestartClickListener, which reads the owner's refreshListener at tap time, so a listener set
 * later still receives taps. The lambda overload wraps its function in CallbackRefreshListener,
 * and either overload replaces any earlier listener.
 */
package com.obvavo.core.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import app.config.getLastClickTime
import app.config.setLastClickTime
import com.obvavo.core.R

/**
 * 没有网的View
 */
class NoNetworkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until a setter runs, so taps before then do nothing.
     */
    private var refreshListener: OnRefreshListener? = null // 刷新监听

    init {
        // Inflated without attaching, then added by hand, so the layout's root becomes the only
        // child of this FrameLayout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_no_network, this, false)
        addView(rootView)

        // tv_restart
        val tvRestart = rootView.findViewById<TextView>(R.id.tv_restart)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_restart)))
        tvRestart.setOnClickListener(RestartClickListener(tvRestart, this))
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        this.refreshListener = listener
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        setOnRefreshListener(CallbackRefreshListener(listener))
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    class RestartClickListener(
        private val clickView: View,
        private val owner: NoNetworkView) : View.OnClickListener {

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()

            // 100ms 内的重复点击忽略(Checkable 除外)
            val suitedSource = if (now - clickView.getLastClickTime() > 100L || clickView is Checkable) {
                clickView
            } else null

            if (suitedSource != null) {
                // Time is stored only for accepted taps, so a dropped tap does not push the window
                // forward.
                suitedSource.setLastClickTime(now)

                owner.refreshListener?.onRefresh()
            }
        }
    }

    class CallbackRefreshListener(
        private val callback: () -> Unit) : OnRefreshListener {

        override fun onRefresh() {
            callback.invoke()
        }
    }
}
