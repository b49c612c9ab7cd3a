/*
 * A vertical LinearLayout whose setData appends one TableRowView per entity; existing rows are
 * kept, so two calls stack both lists.
 */
package com.dravirel.getgoodys.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.productlist.TableRowView
import app.productlist.TableRowViewEntity

class TwoColumnTableView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(rows: List<TableRowViewEntity>) {
        for (row in rows) {
            val rowView = TableRowView(context, null, 0)
            rowView.setData(row)
            addView(rowView)
        }
    }
}
