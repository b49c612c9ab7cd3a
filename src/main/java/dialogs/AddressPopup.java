package dialogs;

import android.content.Context;

/**
 * The old app's message pop-up: a title, a message and a confirm and a dismiss button, in the
 * default, warning or information style (the style only changes the title's colour).
 */
public class AddressPopup extends DeliveryDialog {
    public static final int DEFAULT_STYLE = 0;
    public static final int STYLE_DEFAULT = DEFAULT_STYLE;
    public static final int TYPE_WARNING = 1;
    public static final int TYPE_INFO = 2;

    /** A share action offered by a pop-up. */
    public interface Listener {
        void onShare(PopupItem item);
    }

    public final int style;

    public AddressPopup(Context context) {
        this(context, DEFAULT_STYLE);
    }

    public AddressPopup(Context context, int style) {
        super(context);
        this.style = style;
        if (style == TYPE_WARNING) titleView.setTextColor(context.getColor(com.dravirel.getgoodys.R.color.warningColor));
    }

    /** The confirm button's listener, under the name the create-address screen sets it by. */
    public void setListener(Object listener) {
        setPositiveListener(listener);
    }
}
