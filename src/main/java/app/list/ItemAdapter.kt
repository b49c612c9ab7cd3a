/*
 * Base RecyclerView adapter that keeps a list of items, optionally shifted by one header row and
 * followed by one footer row, and styles each bound row as a rounded card depending on its
 * neighbours. Subclasses supply holders through createItemViewHolder; onCreateViewHolder captures
 * the context that binding later needs for drawables and links each holder back to this adapter.
 * New lists enter through updateItems, which diffs against the current list before replacing it.
 */
package app.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.ListItem2 as ListItem
import app.ui.SavedCardsStateObserver
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.utils.AppUtils

abstract class ItemAdapter<T : ListItem>(
    lifecycleOwner: LifecycleOwner? = null,
    data:LiveData<*>? = null,
    val hasHeader: Boolean = false,
    val hasFooter: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<T>()

    lateinit var context: Context


    init {
        // A non-null data source requires a non-null lifecycleOwner, which is forced here.
        data?.observe(lifecycleOwner!!, SavedCardsStateObserver(this))

        // Without a source the list starts empty through the usual diffing path.
        if(data == null){updateItems( mutableListOf<T>())}

    }


    enum class LayoutType { HORIZONTAL, VERTICAL, GRID }


    override fun getItemCount(): Int {

        // Header and footer each add one row, e.g. 3 items with both give 5.
        return items.size.let {
            if (hasHeader) it + 1 else it
        }.let {
            if (hasFooter) it + 1 else it
        }

    }


    fun getItem(position: Int): T? {
    if(items.size==0) return null

       // With a header, positions shift by one: position 1 maps to items[0], while position 0 or
       // any index past the list yields null.
       return if (hasHeader){
            if (position-1 in 0..items.size-1) { items[position-1] } else{null}
        } else {
            if (position in 0..items.size-1) {items[position] } else{null}
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = (holder as ItemViewHolder<T>)


        val class_ = holder.container
        val divider = holder.divider

        if (class_ != null && divider != null) {
            // view type 12 is a boxed row; boxed neighbours decide which corners get rounded
            val nextItemIsBox =
                  ( position == itemCount - 1 || (position + 1 < itemCount &&  getItemViewType(position + 1) == 12) )
            val prevItemIsBox = (position == 0 || (position - 1 >= 0 &&  getItemViewType(position - 1) == 12))

            // A row between two boxed neighbours gets full rounding and no divider; one with only
            // a boxed row above rounds its top, one with only a boxed row below rounds its bottom
            // and keeps the divider.
            if (prevItemIsBox && nextItemIsBox) {
                class_.background = context.getDrawable(R.drawable.rounded_corners_white_10)
                (class_.getLayoutParams() as RelativeLayout.LayoutParams).setMargins(
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(1),
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(2)
                )

                divider.visibility = View.GONE
            } else if (prevItemIsBox) {
                class_.background = context.getDrawable(R.drawable.rounded_corners_white_10_top)
                (class_.getLayoutParams() as RelativeLayout.LayoutParams).setMargins(
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(1),
                    AppUtils.dpToPx(24), 0
                )
                divider.visibility = View.GONE
            } else if (nextItemIsBox) {
                class_.background = context.getDrawable(R.drawable.rounded_corners_white_10_bottom)
                (class_.getLayoutParams() as RelativeLayout.LayoutParams).setMargins(
                    AppUtils.dpToPx(24),
                    0,
                    AppUtils.dpToPx(24),
                    AppUtils.dpToPx(2)
                )

                divider.visibility = View.VISIBLE
            } else {

                class_.background = context.getDrawable(R.color.white)
                (class_.getLayoutParams() as RelativeLayout.LayoutParams).setMargins(
                    AppUtils.dpToPx(24),
                    0,
                    AppUtils.dpToPx(24), 0
                )

                divider.visibility = View.VISIBLE
            }

        }
        // Same header offset as getItem.
        holder.bind(position,items[if (hasHeader) position - 1 else position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // context is set only here, so binding relies on a holder having been created first.
        context = parent.context
        return when (type) {

            // no holder is provided for these view types
            888 -> throw NullPointerException()
            999 -> throw NullPointerException()
            else -> createItemViewHolder(parent, type).apply { adapter = this@ItemAdapter }
        }

    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T>

    fun updateItems(newItem: List<T>) {

        // The callback holds a reference to items rather than a copy, so the diff must be computed
        // before items is cleared; moves are detected too.
        val diffCallback = ItemDiffCallback(items, newItem)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback , true)

        items.clear()
        items.addAll(newItem)

        // Dispatch comes after the swap so the rebinds it triggers read the new list.
        diffResult.dispatchUpdatesTo(this)
    }


}
