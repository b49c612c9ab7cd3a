package dialogs;

import android.content.Context;
import android.view.View;

import com.dravirel.getgoodys.R;

/**
 * Asks why the customer cancels an order: a reason field and a confirm button, which hands the
 * reason to the cancel listener.
 */
public class CancelOrderDialog extends DeliveryDialog {
    private Listener cancelListener;

    public CancelOrderDialog(Context context) {
        super(context);
        setTitle(R.string.cancel_order);
        inputField.setVisibility(View.VISIBLE);
        inputField.setHint(R.string.cancellation_reason);
        positiveButton.setText(R.string.cancel_order);
        negativeButton.setText(R.string.nevermind);
    }

    /** The reason the customer typed. */
    public String getReason() {
        return inputField.getText().toString().trim();
    }

    public void setCancelListener(Listener listener) {
        cancelListener = listener;
    }

    @Override
    protected void onPositive() {
        if (cancelListener != null) cancelListener.onCancel(getReason());
        else super.onPositive();
    }
}
