/*
 * Insets grid RecyclerView items by column, taken from adapter position modulo spanCount, and
 * gives every row but the first a top inset.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    private val includeEdge = false // 是否在边缘包含间距
    private val topSpacing = spacing // 顶部间距

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount // 列索引
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // 添加顶部间距
            if (position < spanCount) { // 只在前一行添加顶部间距
                outRect.top = topSpacing
            }
            outRect.bottom = spacing // item底部间距
        } else {
            // With spanCount 3 and spacing 30, columns 0, 1, 2 get left 0, 10, 20 and right 20,
            // 10, 0, so each gap between columns sums to 30 and outer edges get none.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            // 添加顶部间距
            if (position >= spanCount) { // 除第一行外添加顶部间距
                outRect.top = topSpacing
            }
        }
    }
}
