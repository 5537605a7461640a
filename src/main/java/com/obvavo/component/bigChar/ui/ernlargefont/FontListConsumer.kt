/*
 * Passes each received FontEffect list straight to the adapter taken from the fragment's
 * adapterLazy, through setList.
 */
package com.obvavo.component.bigChar.ui.ernlargefont

import app.fontscale.ui.FontScaleFragment
import model.FontEffect

// 字体列表更新后交给预览适配器显示.
class FontListConsumer(
    private val fragment: FontScaleFragment
) : (List<FontEffect>) -> Unit {
    override fun invoke(list: List<FontEffect>) {
        fragment.adapterLazy.value
            .setList(list)
    }
}
