package app.clicks

import android.view.View
import app.productlist2.ProductAdapter

/** The quick-add click under the name ProductAdapter gives it: [ClickDispatcher]'s product click. */
class QuickAddClickListener(holder: ProductAdapter<*>.ProductViewHolder<*>) :
    View.OnClickListener by ClickDispatcher(holder)
