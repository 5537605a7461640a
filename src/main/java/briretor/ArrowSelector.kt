package briretor

import android.content.Context
import app.ui.glyph.ArrowTail
import app.ui.glyph.ArrowView
import com.obvavo.core.R
import com.obvavo.core.view.BaseLayer
import com.obvavo.core.view.LayerSetDrawable
import com.obvavo.core.view.common.ArrowType
import res.IconRegistry

class ArrowSelector(context: Context, arrowType: ArrowType) : LayerSetDrawable<BaseLayer>() {
        private val head: ArrowView = ArrowView(context, 1)
        private val tail: ArrowTail = ArrowTail(context)

        init {
            // Both layers must be in layers before the forEach below, or a layer added later would
            // miss the tint.
            layers.add(head)
            layers.add(tail)
            layers.forEach {
                it.setTint(IconRegistry.ColorResolver.getColor(context, R.color.c_ffffff))
            }
            setArrowType(arrowType)
        }

        /**
         * The two layers always get opposite showTail values; any other ArrowType leaves both
         * flags as the layers set them.
         */
        private fun setArrowType(arrowType: ArrowType) {
            when (arrowType) {
                ArrowType.ARROW_DEFAULT -> {
                    head.showTail = true
                    tail.showTail = false
                }
                ArrowType.ARROW_NO_TAIL -> {
                    head.showTail = false
                    tail.showTail = true
                }
                else -> {}
            }
        }
    }
