package briretor

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.glyph.SplitArrowView
import app.ui.glyph.ArrowView
import com.obvavo.core.R
import com.obvavo.core.view.BaseLayer
import com.obvavo.core.view.LayerSetDrawable
import com.obvavo.core.view.common.ArrowType

class ArrowSelector(context: Context, arrowType: ArrowType) : LayerSetDrawable<BaseLayer>() {
        private val head: ArrowView = ArrowView(context, 1)
        private val tail: SplitArrowView = SplitArrowView(context)

        init {
            // Both layers must be in layers before the forEach below, or a layer added later would
            // miss the tint.
            layers.add(head)
            layers.add(tail)
            layers.forEach {
                it.color = ContextCompat.getColor(context, R.color.c_ffffff)
            }
            setArrowType(arrowType)
        }

        /**
         * The arrow with its shaft and the chevron alone are shown one at a time; any other
         * ArrowType leaves both as the layers set them.
         */
        private fun setArrowType(arrowType: ArrowType) {
            when (arrowType) {
                ArrowType.ARROW_DEFAULT -> {
                    head.visible = true
                    tail.visible = false
                }
                ArrowType.ARROW_NO_TAIL -> {
                    head.visible = false
                    tail.visible = true
                }
                else -> {}
            }
        }
    }
