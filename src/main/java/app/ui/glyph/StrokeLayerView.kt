/*
 * Same fixed-type base as LayerView, plus a public radius, default 0, that RoundedBorderView uses
 * as corner size.
 */
package app.ui.glyph

import android.content.Context
import com.obvavo.core.view.BaseLayer

abstract class StrokeLayerView(context: Context, private val layerType: Int) :
    BaseLayer(context) {
    @JvmField
    var radius: Float = 0f

    final override fun getShape(): Int {
        return layerType
    }

    final override fun getKind(): Int {
        return layerType
    }
}
