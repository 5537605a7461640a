package com.obvavo.core.view

import android.graphics.Canvas

/**
 * One drawn layer of a layered view or drawable.
 */
interface Layer {
    fun order(): Int

    fun getShape(): Int

    fun getKind(): Int

    fun draw(canvas: Canvas)
}
