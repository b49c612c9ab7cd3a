/*
 * Draws the selected-tab indicator as a bar along this row's bottom edge. The owner sets
 * selectedPosition and selectionOffset, and each draw pass reads them. The bar sits under the
 * selected child. While the offset is above zero, the bar slides toward the next child and takes
 * that child's colour once the offset passes halfway.
 */
package com.dravirel.getgoodys.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.LinearLayout

/**
 * The row of tabs inside a SlidingTabLayout: it draws the indicator under the selected tab,
 * sliding it toward the next tab by the selection offset while the pager scrolls.
 */
class TabStripView(context: Context) : LinearLayout(context) {

    /** The indicator colours by tab position (cycling). */
    class DefaultTabColorizer : SlidingTabLayout.TabColorizer {
        /**
         * Read modulo its size, so two colours alternate: position 3 takes index 1.
         */
        var indicatorColors: IntArray = intArrayOf(Color.parseColor("#00A082"))

        fun getIndicatorColor(position: Int): Int = indicatorColors[position % indicatorColors.size]
    }

    var customTabColorizer: SlidingTabLayout.TabColorizer? = null
    val defaultTabColorizer = DefaultTabColorizer()
    var selectedPosition = 0
    var selectionOffset = 0f

    private val indicatorHeight = (3 * resources.displayMetrics.density).toInt()
    private val indicatorPaint = Paint()

    init {
        // LinearLayout skips onDraw by default, and without this call the indicator is never
        // drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (childCount == 0) return
        // A custom colorizer is used only if it is a DefaultTabColorizer, and any other kind falls
        // back to the default.
        val tabColorizer = (customTabColorizer as? DefaultTabColorizer) ?: defaultTabColorizer
        val selected = getChildAt(selectedPosition) ?: return
        var left = selected.left
        var right = selected.right
        var color = tabColorizer.getIndicatorColor(selectedPosition)
        if (selectionOffset > 0f && selectedPosition < childCount - 1) {
            val next = getChildAt(selectedPosition + 1)
            // This blends the two tabs linearly: with the selected tab at 0–100, the next at
            // 100–200 and an offset of 0.25, left is 25 and right is 125.
            left = (selectionOffset * next.left + (1f - selectionOffset) * left).toInt()
            right = (selectionOffset * next.right + (1f - selectionOffset) * right).toInt()
            val nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1)
            if (nextColor != color) color = if (selectionOffset > 0.5f) nextColor else color
        }
        indicatorPaint.color = color
        canvas.drawRect(left.toFloat(), (height - indicatorHeight).toFloat(), right.toFloat(), height.toFloat(), indicatorPaint)
    }
}
