/*
 * Spreads a fixed pixel spacing between the cells of a grid with spanCount columns. Each inner gap
 * is split between the left and right offsets of the two neighbouring cells. Every row except the
 * first gets top spacing.
 */
package com.obvavo.component.bigChar.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(val spanCount: Int, val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * includeEdge is fixed to false, so only the branch without outer edges runs.
     */
    val includeEdge = false
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With spanCount 3 and spacing 30, the left/right offsets are 0/20 for column 0, 10/10
            // for column 1 and 20/0 for column 2, so each inner gap adds up to 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }

}
