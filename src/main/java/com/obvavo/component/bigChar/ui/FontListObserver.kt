package com.obvavo.component.bigChar.ui

import effect.FontEffect
import util.ViewHelper

class FontListObserver(
    private val fragment: BigCharMagnifierFragment
) : (List<FontEffect>) -> Unit {
    override fun invoke(list: List<FontEffect>) {
        // Each emitted font list is submitted to the preview adapter in full.
        ViewHelper.submitList(fragment.fontPreviewAdapter.value, list)
    }
}
