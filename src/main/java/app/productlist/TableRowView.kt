/*
 * Shows one two-cell table row inflated from view_table_row. setData fills both cells and sets the
 * height, text size and background from the header flag, so a reused view that switches between
 * header and content is fully restyled.
 */
package app.productlist

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravirel.getgoodys.R

class TableRowView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // The layout is inflated with this view as its parent, so tableLeftCell and tableRightCell
        // become children that setData finds with findViewById.
        inflate(context, R.layout.view_table_row, this)
    }
    fun setData(viewEntity: TableRowViewEntity){
        findViewById<TextView>(R.id.tableLeftCell).text = viewEntity.leftCellText
        findViewById<TextView>(R.id.tableRightCell).text = viewEntity.rightCellText
        if(viewEntity.isHeader){
            // The layout params height and minHeight use the same dimension. setLayoutParams
            // replaces any params a parent assigned, using full parent width.
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.tableHeaderCellHeight))
            minHeight = resources.getDimensionPixelSize(R.dimen.tableHeaderCellHeight)
            setLayoutParams(layoutParams)
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            findViewById<TextView>(R.id.tableLeftCell).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tableHeaderTextSize))
            findViewById<TextView>(R.id.tableRightCell).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tableHeaderTextSize))
            setBackgroundResource(R.color.tableHeaderBackgroundColor)
        } else {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.tableContentCellHeight))
            minHeight = resources.getDimensionPixelSize(R.dimen.tableContentCellHeight)
            setLayoutParams(layoutParams)
            findViewById<TextView>(R.id.tableLeftCell).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tableContentTextSize))
            findViewById<TextView>(R.id.tableRightCell).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tableContentTextSize))
            setBackgroundResource(R.color.tableContentBackgroundColor)
        }
    }
}
