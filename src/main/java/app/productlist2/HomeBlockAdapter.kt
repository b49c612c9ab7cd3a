package app.productlist2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.ListItem3
import com.dravirel.getgoodys.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The tiles of one home page block (stores, categories, collections): each tile shows its item's
 * picture and label; a tap goes to itemClickHandler. blockType is the block's view type on the
 * home page.
 */
class HomeBlockAdapter(
    context: Context,
    items: MutableList<ListItem3>,
    hasHeader: Boolean,
    hasFooter: Boolean,
    val blockType: Int
) : ItemListAdapter<ListItem3>(context, items, hasHeader, hasFooter) {

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TileViewHolder(inflater.inflate(R.layout.home_block_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        (holder as TileViewHolder).bind(item)
    }

    override fun getItemId(position: Int): Long = (getItem(position)?.identifier ?: position.toString()).hashCode().toLong()

    inner class TileViewHolder(view: android.view.View) : ClickableViewHolder(view) {
        private val image: SimpleDraweeView = view.findViewById(R.id.icon)
        private val title: TextView = view.findViewById(R.id.title)

        fun bind(item: ListItem3) {
            title.text = item.itemLabel
            image.setImageURI(item.itemThumbUrl ?: item.itemImageUrl)
        }
    }
}
