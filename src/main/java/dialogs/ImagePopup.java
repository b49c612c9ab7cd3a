package dialogs;

import android.content.Context;

/**
 * A pop-up with a picture over its message, e.g. the referral offer.
 */
public class ImagePopup extends AddressPopup {
    public ImagePopup(Context context) {
        super(context, DEFAULT_STYLE);
    }
}
