/*
 * Lets the customer edit the cart's billing company name in a BaseDialog. The message is hidden
 * and the input is prefilled from CartManager. Confirming trims the text, closes the pop-up, shows
 * the loader and sends the name with the stored VAT number to the market API. Only a successful
 * reply stores the name on the cart and runs onSaved. An error shows a retry toast and leaves the
 * cart unchanged.
 */
package dialogs;

import android.content.Context;
import android.view.View;

import app.cart.CartManager;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.api.Market;
import com.dravirel.getgoodys.utils.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The customer's billing details for invoices: company name and VAT number. Saving sends them to
 * the server, keeps them on the cart and runs the action.
 */
public class BillingInfoDialog extends BaseDialog {
    private final Function0<Unit> onSaved;

    public BillingInfoDialog(Context context, Function0<Unit> onSaved) {
        super(context);
        this.onSaved = onSaved;
        setTitle(R.string.billing_info);
        messageView.setVisibility(View.GONE);
        inputField.setVisibility(View.VISIBLE);
        inputField.setHint(R.string.company_name);
        inputField.setText(CartManager.getInstance().billingName);
        positiveButton.setText(R.string.save);
        negativeButton.setText(R.string.cancel);
    }

    @Override
    protected void onPositive() {
        String company = inputField.getText().toString().trim();
        // A null VAT number is sent as an empty string; this dialog passes the stored one back and
        // never changes it.
        String vat = CartManager.getInstance().billingVat == null ? "" : CartManager.getInstance().billingVat;
        dismiss();
        AppUtils.showLoader();
        Market.Companion.getApi().updateBillingInfo(new Market.BillingInfoParam(vat, company)).enqueue((body, error) -> {
            AppUtils.hideLoader();
            if (error == null) {
                CartManager.getInstance().billingName = company;
                if (onSaved != null) onSaved.invoke();
            } else {
                AppUtils.showToast(context.getString(R.string.error_try_again));
            }
            return Unit.INSTANCE;
        });
    }
}
