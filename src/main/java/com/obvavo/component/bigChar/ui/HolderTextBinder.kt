/*
 * Fills one text-list row from a FontEffect: the title, tip and sample text go into three text
 * views, and the sample's size grows from an 18dp base.
 */
package com.obvavo.component.bigChar.ui

import android.util.TypedValue
import app.ui.binding.TextsRecyclerItemBinding
import com.obvavo.core.common.ViewBindingHolder
import model.FontEffect

class HolderTextBinder(private val holder: ViewBindingHolder<TextsRecyclerItemBinding>) :
    (FontEffect) -> Unit {
    override fun invoke(data: FontEffect) {
        holder.binding.captionText.setText(data.title)
        holder.binding.bodyText.setText(data.tip)
        holder.binding.headerText.setText(data.text)
        // For example, scale 1.5 gives 27dp. DIP units ignore the system font-scale setting.
        holder.binding.headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * data.scale)
    }
}
