/*
 * Packs one deferred UI action into a Runnable, where kind decides how the untyped action object
 * is cast and used when run.
 */
package androidx.core.widget

import android.view.View

import com.obvavo.core.view.custom.CheckBox

class DispatchRunnable(@JvmField val kind: Int, @JvmField val action: Any?): Runnable {

    // kind 0 shows a progress bar, 1 reports false to a callback, anything else refreshes a check box
    override fun run() {
        // The action must have the type its kind expects, otherwise the cast throws
        // ClassCastException when the runnable runs.
        when (kind) {
            0 -> {
                (action as ContentLoadingProgressBar).apply {
                    System.currentTimeMillis()
                    setVisibility(View.VISIBLE)
                }
            }
            1 -> {
                (action as (Boolean) -> Unit).invoke(false)
            }
            else -> {
                (action as CheckBox).apply {
                    // Layer visibility is set from checked before the listener runs and the view
                    // redraws.
                    selectLayers.visible = checked
                    hookLayers.visible = checked
                    unselectLayers.visible = !checked
                    onCheckedChangeListener?.invoke(checked)
                    invalidate()
                }
            }
        }
    }
}
