/*
 * Binds one FontEffect to a list row: title, tip and text fill the footer, subtitle and title
 * views, and the title size follows scale.
 */
package com.obvavo.component.bigChar.ui.ernlargefont

import android.util.TypedValue
import app.ui.binding.TextsRecyclerBinding
import model.FontEffect

// 将字体效果绑定到列表项的文字上.
class FontItemBinder(
    private val binding: TextsRecyclerBinding
) : (FontEffect) -> Unit {
    override fun invoke(effect: FontEffect) {
        binding.footerText.setText(effect.title)
        binding.subtitleText.setText(effect.tip)
        binding.titleText.setText(effect.text)

        // A base of 18dp is multiplied by scale, so a scale of 1.5 gives 27dp.
        val size = 18 * effect.scale
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }
}
