/*
 * Adapts two item lists to DiffUtil, delegating identity and content checks to the items
 * themselves.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import app.cart.ListItem2 as ListItem

class ItemDiffCallback<Y : ListItem>(val oldItems: List<Y>, val newItems: List<Y>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].areItemsTheSame(newItems[newItemPosition])
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

      // Items of different runtime classes never match in content, so isSameContent only compares
      // objects of the same class.
      return if ( old::class != new::class) {
            false
        } else {
                 old.isSameContent(new)
        }


    }


}
