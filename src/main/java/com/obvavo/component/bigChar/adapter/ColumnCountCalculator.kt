package com.obvavo.component.bigChar.adapter

//
// 功能描述:
//
// 通过当前设备分辨率与密度来计算每一项的宽度
//
class ColumnCountCalculator(private val adapter: CurtainAdapter) : () -> Int {

    /**
     * Returns the pixel width of one item.
     */
    override fun invoke(): Int {
        val DEFAULT_ITEM_TYPE = CurtainAdapter.DEFAULT_ITEM_TYPE
        val widthPixels = adapter.context.resources.displayMetrics.widthPixels
        val densityDpi = adapter.context.resources.displayMetrics.densityDpi
        // Screen width in whole inches; the cells follow the grid's spanCount, more or fewer.
        var columnCount = widthPixels / densityDpi
        if (columnCount != adapter.spanCount) {
            columnCount = adapter.spanCount
        }
        // The spacing is already in pixels.
        val spacing = adapter.spacing.toInt()
        val spacingWidth = (columnCount - 1) * spacing
        // E.g. 1080 px, 3 columns, 10 px spacing: (1080 - 20) / 3 = 353.
        val itemWidth = (widthPixels - spacingWidth) / columnCount
        return itemWidth
    }

}
