package tips

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartManager
import app.cart.DataBundle
import app.clicks.ClickDispatcher
import pairs.IntPair

/**
 * The checkout's tip choices: one row per amount (DataBundle text, amount, enabled); a tap selects
 * the amount as the cart's tip or clears it (ClickDispatcher) and tells the listener.
 */
class TipAdapter(
    @JvmField val prefs: CartManager,
    @JvmField val items: List<DataBundle>,
    @JvmField val tipListener: TipListener
) : RecyclerView.Adapter<TipAdapter.ViewHolder>() {

    fun interface TipListener {
        fun onTipSelected(selection: IntPair<DataBundle>)
    }

    fun getItem(position: Int): DataBundle? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        (holder.view as TextView).text = item.text
        holder.view.isSelected = item.enabled
    }

    inner class ViewHolder(@JvmField val view: View) : RecyclerView.ViewHolder(view) {
        val adapter: TipAdapter get() = this@TipAdapter

        init {
            view.setOnClickListener(ClickDispatcher(this))
        }
    }
}
