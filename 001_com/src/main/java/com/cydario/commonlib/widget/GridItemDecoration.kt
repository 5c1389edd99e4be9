package com.cydario.commonlib.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：横向间距 horizontal、纵向间距 vertical（px），间隙以 color 填充；includeEdge 为 true 时四周也留间距
 */
class GridItemDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    color: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Other layout managers are treated as one column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // Each item gets horizontal * (spanCount + 1) / spanCount in total, so all columns
            // keep the same width. With horizontal 30 and 3 columns, left/right are 30/10, 20/20,
            // 10/30.
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
            if (position < spanCount) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            // Here each item gets horizontal * (spanCount - 1) / spanCount: with 30 and 3 columns,
            // 0/20, 10/10, 20/0.
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
            if (position >= spanCount) outRect.top = vertical
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // onDraw paints beneath the items, so only the gaps around them show the color.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(
                (child.left - horizontal).toFloat(), (child.top - vertical).toFloat(),
                (child.right + horizontal).toFloat(), (child.bottom + vertical).toFloat(), paint
            )
        }
    }
}
