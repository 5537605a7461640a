/*
 * Pushes each emitted font effect list into the magnifier fragment's font preview adapter.
 */
package com.obvavo.component.bigChar.ui

import model.FontEffect

class FontListObserver(
    private val fragment: BigCharMagnifierFragment
) : (List<FontEffect>) -> Unit {
    override fun invoke(list: List<FontEffect>) {
        fragment.fontPreviewAdapter.value.setList(list)
    }
}
