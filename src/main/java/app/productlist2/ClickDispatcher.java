/*
 * Routes a click on a product row's holder to the adapter's header listener, passing the product
 * at the holder's current adapter position. Both branches of the mode switch do the same thing and
 * first zero the listener's interval, so the call is never held back by time.
 */
package app.productlist2;

import android.view.View;

import app.cart.ListItem3;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final ProductAdapter.ProductViewHolder holder;


    public ClickDispatcher(ProductAdapter.ProductViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {


        switch (mode)
        {
            case 0:
                if(null != holder.adapter.headerListener) {

                    holder.adapter.headerListener.intervalMillis=0;


                    // The position is read when the click happens, not when the row was bound; no
                    // call is made when getProduct returns null.
                    ListItem3 product = holder.adapter.getProduct(holder.getAdapterPosition());

                    if (product != null) {
                        holder.adapter.headerListener.invokeThrottled(product, holder.getAdapterPosition());
                    }
                }

                break;
            default:
                if(null != holder.adapter.headerListener) {

                    holder.adapter.headerListener.intervalMillis=0;


                    ListItem3 product = holder.adapter.getProduct(holder.getAdapterPosition());

                    if (product != null) {
                        holder.adapter.headerListener.invokeThrottled(product, holder.getAdapterPosition());
                    }
                }


        }



    }
}
