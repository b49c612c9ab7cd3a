package dialogs;

import android.content.Context;
import android.view.View;

/**
 * A pop-up with one text field; confirming hands its text to the submit listener.
 */
public class InputDialog extends BaseDialog {

    /** Called with the typed text. */
    public interface OnSubmitListener {
        void onSubmit(String text);
    }

    private OnSubmitListener submitListener;

    public InputDialog(Context context) {
        super(context);
        inputField.setVisibility(View.VISIBLE);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
    }

    @Override
    protected void onPositive() {
        dismiss();
        if (submitListener != null) submitListener.onSubmit(inputField.getText().toString());
    }
}
