/*
 * Holds the two cell texts and the header flag that TableRowView.setData renders.
 */
package app.productlist

public data class TableRowViewEntity(
    val leftCellText: String,
    val rightCellText: String,
    val isHeader: Boolean

)
