package dialogs;

import android.content.Context;

/**
 * A pop-up list of options; the picked one goes to the listener.
 */
public class OptionsDialog<T> extends Dialogs<T> {

    /** Called with the picked option. */
    public interface OnOptionSelectedListener {
        void onOptionSelected(Object option);
    }

    public OptionsDialog(Context context, int itemLayout) {
        super(context, itemLayout);
    }
}
