package dialogs;

import android.content.Context;

/**
 * A yes/no pop-up: the message, a confirm button and a cancel button (hidden until asked for).
 */
public class ConfirmDialog extends BaseDialog {
    public static final int STYLE_DEFAULT = 0;

    /** Called with the dialog whose button was pressed. */
    public interface OnButtonClickListener {
        void onButtonClick(BaseDialog dialog);
    }

    public ConfirmDialog(Context context, int style) {
        super(context);
        showDismissButton(false);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        positiveListener = listener;
    }
}
