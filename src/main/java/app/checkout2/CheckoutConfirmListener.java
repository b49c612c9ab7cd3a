/*
 * Ends the current checkout when the dialog button is clicked. It resets the fragment's app
 * settings and empties the cart, then refreshes the shared CheckoutSession with a
 * CheckoutRefreshAction2 bound to the same fragment.
 */
package app.checkout2;

import android.content.DialogInterface;

import com.dravirel.getgoodys.activities.MainActivity;
import com.dravirel.getgoodys.fragments.CheckoutFragment;
import com.dravirel.getgoodys.utils.AppUtils;

import app.cart.CartManager;
import app.cart.CheckoutSession;

public final class CheckoutConfirmListener implements DialogInterface.OnClickListener
{
    public final CheckoutFragment checkoutFragment;

    public CheckoutConfirmListener(CheckoutFragment checkoutFragment)
    {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public final void onClick(DialogInterface notUsed, int it)
    {
        CheckoutFragment this$0 = checkoutFragment;

        this$0.appSettings.reset();

        // The cart is emptied before the session refresh below runs; false is passed through to
        // clearCart as it stands.
        CartManager.getInstance().clearCart(false);

        // Creates the process-wide CheckoutSession singleton on first use if nothing has set it
        // yet.
        if (CheckoutSession.instance == null) {
            CheckoutSession.instance = new CheckoutSession();
        }
        CheckoutSession checkoutSession = CheckoutSession.instance;
        MainActivity mainActivity = this$0.getMainActivity();

        CheckoutRefreshAction2 checkoutRefresh = new CheckoutRefreshAction2(this$0);
        checkoutSession.refresh(mainActivity, checkoutRefresh);
    }
}
