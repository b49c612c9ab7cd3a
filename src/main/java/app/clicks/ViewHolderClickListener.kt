package app.clicks

import android.view.View
import app.productlist2.ItemListAdapter

/** The list row click under the name ItemListAdapter gives it: [ClickDispatcher]'s row click. */
class ViewHolderClickListener(holder: ItemListAdapter<*>.ClickableViewHolder) :
    View.OnClickListener by ClickDispatcher(holder)
