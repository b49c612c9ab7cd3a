/*
 * Names the product list layouts as a fixed set of singletons, each mapped to one of three
 * ProductListView orientations.
 */
package app.productlist

import com.dravirel.getgoodys.ui.components.ProductListView.LayoutType as Orientation

sealed class LayoutType (@JvmField val listViewLayout: Orientation) {
    /**
     * Returns true only for Vertical and VerticalList. All the horizontal and grid kinds return
     * false.
     */
    fun isVertical(): Boolean {
        return listViewLayout == Orientation.VERTICAL
    }

    object Horizontal: LayoutType(listViewLayout = Orientation.HORIZONTAL)
    object Vertical: LayoutType(listViewLayout = Orientation.VERTICAL)


    object HorizontalCompact: LayoutType(listViewLayout = Orientation.HORIZONTAL)
    object HorizontalWide: LayoutType(listViewLayout = Orientation.HORIZONTAL)

    object VerticalList: LayoutType(listViewLayout = Orientation.VERTICAL)

    object Grid: LayoutType(listViewLayout = Orientation.GRID)


    object GridCompact: LayoutType(listViewLayout = Orientation.GRID)
}
