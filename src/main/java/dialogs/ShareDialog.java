package dialogs;

import android.content.Context;

/**
 * A pop-up offering to share a text (e.g. a referral code): a heading, the message, the text to
 * share highlighted, and a share button.
 */
public class ShareDialog extends AddressPopup {
    public ShareDialog(Context context) {
        super(context, DEFAULT_STYLE);
    }
}
