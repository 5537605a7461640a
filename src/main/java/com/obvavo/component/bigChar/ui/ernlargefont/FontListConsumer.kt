package com.obvavo.component.bigChar.ui.ernlargefont

import app.fontscale.ui.FontScaleFragment
import model.FontEffect
import kotlin.jvm.internal.Lambda

// 字体列表更新后交给预览适配器显示.
class FontListConsumer(
    private val fragment: FontScaleFragment
) : Lambda<Unit>(1), Function1<List<FontEffect>, Unit> {
    /**
     * Throws ClassCastException if the adapter held by the fragment is not a FontPreViewAdapter.
     */
    override fun invoke(list: List<FontEffect>) {
        (fragment.adapterLazy.value
                as FontScaleFragment.FontPreViewAdapter)
            .setList(list)
    }
}
