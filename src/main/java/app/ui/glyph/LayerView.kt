/*
 * Base for glyph layers that report one constructor-given type from both getShape and getKind;
 * subclasses cannot override either.
 */
package app.ui.glyph

import android.content.Context
import com.obvavo.core.view.BaseLayer

abstract class LayerView(context: Context, private val layerType: Int) :
    BaseLayer(context) {
    final override fun getShape(): Int {
        return layerType
    }

    final override fun getKind(): Int {
        return layerType
    }
}
