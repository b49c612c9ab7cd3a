package dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dravirel.getgoodys.R;

/**
 * The promo code pop-up: a code field and an apply button that hands the typed code on.
 */
public class DeliveryPopupFactory extends DeliveryDialog {

    /** Called with the code the customer typed. */
    public interface InputListener {
        void onPromoCodeEntered(String code);
    }

    public final EditText promoCodeField;
    private InputListener applyListener;

    public DeliveryPopupFactory(Context context) {
        super(context);
        promoCodeField = inputField;
        promoCodeField.setVisibility(View.VISIBLE);
        promoCodeField.setHint(R.string.promo_code);
        setTitle(R.string.promo_code);
        positiveButton.setText(R.string.redeem);
        negativeButton.setText(R.string.cancel);
    }

    /** After a code was redeemed: the field is emptied for the next one. */
    public void refresh() {
        promoCodeField.setText("");
    }

    public void setApplyListener(InputListener listener) {
        applyListener = listener;
    }

    /** The code goes to the apply listener, or to a submit listener handed in as the callback (the profile's). */
    @Override
    protected void onPositive() {
        dismiss();
        String code = promoCodeField.getText().toString();
        if (applyListener != null) applyListener.onPromoCodeEntered(code);
        else if (positiveListener instanceof InputDialog.OnSubmitListener) ((InputDialog.OnSubmitListener) positiveListener).onSubmit(code);
    }
}
