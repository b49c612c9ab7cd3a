package popup;

import android.view.View;

import dialogs.CancelOrderDialog;
import dialogs.DeliveryDialog;

/** The order-cancel pop-up's confirm button: the pop-up closes and the typed reason goes to the listener. */
public class DialogClickListener implements View.OnClickListener {
    private final CancelOrderDialog popup;
    private final DeliveryDialog.Listener listener;

    public DialogClickListener(CancelOrderDialog popup, DeliveryDialog.Listener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        listener.onCancel(popup.getReason());
    }
}
