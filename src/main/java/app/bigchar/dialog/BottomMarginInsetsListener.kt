/*
 * Lifts a view above the bottom window inset whenever insets are applied, by setting its bottom
 * margin to that inset plus a fixed spacing.
 */
package app.bigchar.dialog

import android.view.View
import android.view.ViewGroup
import com.obvavo.core.R
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// Keeps the view's bottom margin above the bottom inset plus a fixed spacing.
class BottomMarginInsetsListener(val fragment: ExitConfirmDialog) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Takes the bottom edge of inset type mask 2 and adds a dimension truncated to Int; for
        // example, a 48 px inset and a 30 px dimension give a 78 px margin.
        val margin = insets.getInsets(2).bottom +
                fragment.resources.getDimension(R.dimen.dimen_10).toInt()
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = margin
            // Reassigning the params requests a new layout, so the new margin takes effect.
            view.layoutParams = this
        }
        // The insets are returned unconsumed, so later listeners and child views still receive
        // them.
        return insets
    }
}
