package com.obvavo.component.bigChar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IndexedViewsBinding
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.adapter.PreviewClickListener
import util.ViewFinder
import app.bigchar.dialog.ClickDispatcher

/**
 * Wraps the inflated zoom layout: two buttons and a seek bar whose progress is exposed as process
 * and forwarded to one optional listener.
 */
class CameraScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {

    val binding: IndexedViewsBinding

    private var progressChangeListener: ((Int) -> Unit)? = null

    /**
     * No backing field: reads and writes go straight to the seek bar, which clamps values to its
     * range.
     */
    var process: Int
        get() = (binding.rightView as AppCompatSeekBar).progress
        set(process) {
            (binding.rightView as AppCompatSeekBar).progress = process
        }

    init {
        // Inflated without attaching so the returned view is the layout root, not this, which the
        // ConstraintLayout cast below needs; it is then added by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.big_char_view_camera_scale, this, false)
        addView(view)
        // Look up the required child views; a missing one is reported by its resource name
        val zoomIn = ViewFinder.findChildViewById(R.id.zoom_in, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.zoom_in))
        val zoomOut = ViewFinder.findChildViewById(R.id.zoom_out, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.zoom_out))
        val zoomScale = ViewFinder.findChildViewById(R.id.zoom_scale, view) as AppCompatSeekBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.zoom_scale))
        // binding must be assigned before process is read or written below, since process goes
        // through binding.rightView.
        binding = IndexedViewsBinding(view as ConstraintLayout, zoomIn, zoomOut, zoomScale, 0)
        //初始化默认属性
        //obtainStyledAttributes：系统控件中读取自定义属性使用到此方法
        val a = context.obtainStyledAttributes(attrs, R.styleable.CameraScaleView)
        //将默认属性设置给控件
        process = a.getInteger(R.styleable.CameraScaleView_android_progress, process)
        // The typed array must be recycled once the progress attribute has been read.
        a.recycle()
        zoomOut.setOnClickListener(PreviewClickListener(7, this))
        zoomIn.setOnClickListener(ClickDispatcher(8, this))
        // Attached after the XML progress is applied, so that initial value is not forwarded
        // through this callback.
        zoomScale.setOnSeekBarChangeListener(this)
    }


    /**
     * Notification that the progress level has changed. Clients can use the
     * fromUser parameter to distinguish user-initiated changes from those that
     * occurred programmatically.
     *
     * @param progress The current progress level. This will be in the range
     * 0..max where max was set by [android.widget.ProgressBar.setMax]. (The default value for max is 100.)
     * @param fromUser True if the progress change was initiated by the user.
     *
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Fires for user drags and programmatic changes alike, since fromUser is ignored.
        progressChangeListener?.invoke(progress)
    }

    /**
     * Notification that the user has started a touch gesture. Clients may want to use this
     * to disable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Notification that the user has finished a touch gesture. Clients may want to use this
     * to re-enable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    fun setProcessChangeListener(listener: ((Int) -> Unit)?) {
        this.progressChangeListener = listener
    }

    companion object {
        //默认值
        private const val defaultValue = 0
    }
}
