/*
 * Base holder that inflates its layout without attaching it to the parent, exposes the container
 * and divider views the adapter styles, and routes row clicks through a ClickDispatcher.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartManager
import app.cart.ListItem2 as ListItem
import app.clicks.ClickDispatcher
import com.firebase.ui.auth.R

abstract class ItemViewHolder<T:ListItem>(layoutResId: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    /**
     * Assigned by ItemAdapter.onCreateViewHolder; reading it before then throws.
     */
    lateinit var adapter: ItemAdapter<T>

    /** Touch the cart manager instance*/
    init {
        CartManager.instance()
    }

    abstract fun bind(position: Int,item: T)
    abstract fun bindExtra(position: Int,item: T)

    /**
     * Either lookup may return null, in which case the adapter skips its corner styling.
     */
    val container = itemView.findViewById<RelativeLayout>(R.id.layout)
    val divider  =  itemView.findViewById<View>(com.dravirel.getgoodys.R.id.line)

     /** get context lazy*/
     val context: Context by lazy { parent.context }

     /** Setup on click listener*/
     init {
        itemView.setOnClickListener(ClickDispatcher(this) )
     }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
