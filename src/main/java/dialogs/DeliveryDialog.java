package dialogs;

import android.content.Context;

/**
 * The old app's pop-up that offers a choice (an address, a store change, a cancellation) and hands
 * it to a Listener.
 */
public class DeliveryDialog extends BaseDialog {

    /**
     * The choice made in a pop-up. The old screens implement it under several names; the pop-up
     * calls onClick, which falls through to the one a listener gives. onCancel carries the reason
     * of a cancellation.
     */
    public interface Listener {
        default void onClick(AddressPopup popup) {
            onItemSelected(popup);
        }

        default void onItemSelected(AddressPopup popup) {
            onBrowseModeClicked(popup);
        }

        default void onBrowseModeClicked(AddressPopup popup) {
        }

        default void onCancel(String reason) {
        }
    }

    /** An action run from a pop-up's button. */
    public interface ActionListener {
        void onAction(AddressPopup popup);
    }

    public DeliveryDialog(Context context) {
        super(context);
    }
}
