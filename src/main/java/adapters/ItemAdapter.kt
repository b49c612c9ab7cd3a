package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.ListItem
import app.productlist2.AdapterClickThrottle
import app.productlist2.ItemListAdapter
import com.dravirel.getgoodys.R

/**
 * The rows of an order's price summary: its items, then fees, discounts and totals. A row's
 * view type picks its look: ITEM_TYPE_SECONDARY rows are highlighted, ITEM_TYPE_TERTIARY rows
 * (totals) are bold.
 */
class ItemAdapter(context: Context?, items: MutableList<ListItem>) :
    ItemListAdapter<ListItem>(context, items, false, false) {

    /** The row click handler (itemClickHandler); holders built before it is set stay unclickable. */
    var clickListener: AdapterClickThrottle<*>?
        get() = itemClickHandler
        set(value) {
            itemClickHandler = value
        }

    override fun getItemViewType(position: Int): Int =
        getItem(position)?.viewType ?: ListItem.ITEM_TYPE_PRIMARY

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PriceHolder(inflater.inflate(R.layout.order_price_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val row = holder as PriceHolder
        row.label.text = item.itemLabel
        row.price.text = item.getItemPrice(context)
        val style = if (item.viewType == ListItem.ITEM_TYPE_TERTIARY) Typeface.BOLD else Typeface.NORMAL
        row.label.setTypeface(null, style)
        row.price.setTypeface(null, style)
        val color = if (item.viewType == ListItem.ITEM_TYPE_SECONDARY) R.color.secondaryColor else R.color.darker_gray
        row.price.setTextColor(row.itemView.context.getColor(color))
    }

    inner class PriceHolder(view: View) : ClickableViewHolder(view) {
        val label: TextView = view.findViewById(R.id.priceLabel)
        val price: TextView = view.findViewById(R.id.priceValue)
    }
}
