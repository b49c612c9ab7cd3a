/*
 * Acts as an ItemAdapter callback bound to one of two fragments, chosen by constructor. A
 * BasketFragment gets a clear-cart confirmation popup, and a PageObjectFragment gets its grid
 * adapter refreshed. run, accept and onAction all funnel into onResult, so every entry point
 * behaves the same and the callback argument is not read. The target is held as Object and cast
 * inside the branch matching action.
 */
package app.checkout2;


import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.fragments.BasketFragment;
import com.dravirel.getgoodys.fragments.PageObjectFragment;

import app.callback.MultiCallback;
import app.productlist2.ItemAdapter;
import dialogs.AddressPopup;
import dialogs.DeliveryDialog;

public final class FragmentCallbackListener implements ItemAdapter
{
    public final Object target;
    public final int action;

    public FragmentCallbackListener(BasketFragment target)
    {
        action = 0;
        this.target = target;
    }

    public FragmentCallbackListener(PageObjectFragment target)
    {
        action = 1;
        this.target = target;
    }

    @Override
    public void run(Object result)
    {
        onResult(result);
    }

    @Override
    public void accept(Object o) {
        run(o);
    }

    @Override
    public void onAction(Object o) {
        run(o);
    }

    @Override
    public final void onResult(Object notUsed)
    {
        switch (action)
        {
            case 0:
            {
                BasketFragment this$0 = (BasketFragment) target;

                // A busy basket skips the whole flow, so no popup is dismissed, built or stored.
                if (this$0.isBusy()) {
                    return;
                }

                AddressPopup addressPopup;

                // Any popup already held in sheetState is dismissed first, so the new one does not
                // stack on top of it.
                DeliveryDialog popupManager = this$0.sheetState;

                if (popupManager != null) {
                    popupManager.dismiss();
                }

                addressPopup = new AddressPopup(this$0.getActivity(), AddressPopup.STYLE_DEFAULT);
                addressPopup.setTitle(this$0.getString(R.string.title_clear_cart));
                addressPopup.setMessage(this$0.getString(R.string.clear_cart_subtitle));

                String confirmCancel_yesClearCart = this$0.getString(R.string.yes_clear_cart);

                addressPopup.confirmButton.setText(confirmCancel_yesClearCart);

                addressPopup.setCancelButtonVisible(true);

                String confirmCancel_nevermind = this$0.getString(R.string.nevermind);
                addressPopup.cancelButton.setText(confirmCancel_nevermind);

                // Confirming runs a MultiCallback bound to the basket fragment.
                MultiCallback fragmentBeginSignIn = new MultiCallback(this$0);
                addressPopup.setOnConfirm(fragmentBeginSignIn);

                // Stored in sheetState before it is shown, so a later call can find this popup
                // there and dismiss it.
                this$0.sheetState = addressPopup;
                addressPopup.show();
            } break;

            default:
            {
                PageObjectFragment this$0 = (PageObjectFragment) target;

                // Redraws every cell of the grid; gridAdapter must be non-null when this branch
                // runs.
                RecyclerView.Adapter<?> recyclerView = this$0.gridAdapter;
                recyclerView.notifyDataSetChanged();
            } break;
        }

    }

}
