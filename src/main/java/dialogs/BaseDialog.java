/*
 * Builds a pop-up from the dialog_popup layout and routes its button clicks to listeners of many
 * shapes. The constructor finds all views once and wires the buttons: the first runs onPositive,
 * the second onNegative, and the close button only dismisses. Each button handler closes the
 * dialog, then passes its stored listener to dispatch, which picks the call by the listener's
 * runtime type. Setters hide parts whose values are empty, and several aliases of each setter and
 * button lead to the same state.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.getgoodys.R;
import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The old app's pop-up: a title, a message (or a list, or an input), an optional picture and up to
 * two buttons and a close button, over the screen. The first button runs the confirm listener,
 * the second the dismiss listener; both close the pop-up. A listener may be any of the callback
 * types the old screens hand in (see dispatch).
 */
public class BaseDialog {

    /** Called with the confirming dialog. */
    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    public final Context context;
    public final Dialog dialog;
    public final View view;
    public final TextView titleView;
    public final TextView messageView;
    public final SimpleDraweeView imageView;
    public final RecyclerView listView;
    public final EditText inputField;
    public final Button positiveButton;
    public final Button confirmButton;
    public final Button firstButton;
    public final Button negativeButton;
    public final Button cancelButton;
    public final Button dismissButton;
    public final Button secondButton;
    public final Button closeButton;
    /**
     * Holds a listener of any callback type that dispatch recognises. Null means the button only
     * closes the pop-up.
     */
    protected Object positiveListener;
    protected Object negativeListener;
    /**
     * The button code passed to a DialogInterface.OnClickListener. It stays BUTTON_POSITIVE except
     * while the negative listener runs.
     */
    private int dispatchButton = DialogInterface.BUTTON_POSITIVE;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null, false);
        dialog.setContentView(view);
        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        imageView = view.findViewById(R.id.image);
        listView = view.findViewById(R.id.list);
        inputField = view.findViewById(R.id.input);
        positiveButton = view.findViewById(R.id.positiveButton);
        // The aliases are the same views, not copies: confirmButton and firstButton are
        // positiveButton, and cancelButton, dismissButton and secondButton are negativeButton.
        confirmButton = positiveButton;
        firstButton = positiveButton;
        negativeButton = view.findViewById(R.id.negativeButton);
        cancelButton = negativeButton;
        dismissButton = negativeButton;
        secondButton = negativeButton;
        closeButton = view.findViewById(R.id.closeButton);
        positiveButton.setOnClickListener(v -> onPositive());
        negativeButton.setOnClickListener(v -> onNegative());
        closeButton.setOnClickListener(v -> dismiss());
    }

    protected void onPositive() {
        // Closing first means that a listener which shows this or another pop-up is not undone by
        // the same click.
        dismiss();
        dispatchButton = DialogInterface.BUTTON_POSITIVE;
        dispatch(positiveListener);
    }

    protected void onNegative() {
        dismiss();
        dispatchButton = DialogInterface.BUTTON_NEGATIVE;
        dispatch(negativeListener);
        // Reset so that any other dispatch call outside these handlers reports BUTTON_POSITIVE.
        dispatchButton = DialogInterface.BUTTON_POSITIVE;
    }

    /** Runs a listener of whichever callback type the screen handed in. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void dispatch(Object listener) {
        // The first matching type wins, so the order of checks matters. A Kotlin () -> Unit lambda
        // is a Function0 and runs before the Runnable check, and a listener that implements
        // several interfaces is called only through the earliest one. The DeliveryDialog and
        // OnConfirmListener branches also need this pop-up to be of the matching subclass;
        // otherwise checking continues, and a listener that matches no branch is not called.
        if (listener == null) return;
        if (listener instanceof DeliveryDialog.Listener && this instanceof AddressPopup) {
            ((DeliveryDialog.Listener) listener).onClick((AddressPopup) this);
        } else if (listener instanceof DeliveryDialog.ActionListener && this instanceof AddressPopup) {
            ((DeliveryDialog.ActionListener) listener).onAction((AddressPopup) this);
        } else if (listener instanceof OnConfirmListener && this instanceof ConfirmDialog) {
            ((OnConfirmListener) listener).onConfirm((ConfirmDialog) this);
        } else if (listener instanceof ConfirmDialog.OnButtonClickListener) {
            ((ConfirmDialog.OnButtonClickListener) listener).onButtonClick(this);
        } else if (listener instanceof Function0) {
            ((Function0) listener).invoke();
        } else if (listener instanceof Function1) {
            ((Function1) listener).invoke(this);
        } else if (listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(view);
        } else if (listener instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener) listener).onClick(dialog, dispatchButton);
        } else if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        } else if (listener instanceof AddressPopup.Listener) {
            // A share pop-up's button shares what it shows: its heading and the highlighted text.
            ((AddressPopup.Listener) listener).onShare(new PopupItem(titleView.getText().toString(), inputField.getText().toString()));
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the view as GONE, so it takes no space.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setTitle(int titleRes) {
        setTitle(context.getString(titleRes));
    }

    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    public void setHeading(CharSequence heading) {
        setTitle(heading);
    }

    /**
     * Returns this so calls can chain. A null or empty message is hidden in the same way as the
     * title.
     */
    public BaseDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /** A text shown in bold under the message, e.g. a code to share. */
    public void setHighlightedText(CharSequence text) {
        inputField.setVisibility(View.VISIBLE);
        inputField.setText(text);
        // The field is not focusable, so its text cannot be edited and does not raise the
        // keyboard. A share listener reads the text back from this field.
        inputField.setFocusable(false);
    }

    public void setCancelable(boolean cancelable) {
        // Closing by back press and by touching outside both follow this one flag.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setImageUrl(String url) {
        // Null hides the picture, and any other string is loaded as a URI by the Fresco view.
        imageView.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) imageView.setImageURI(url);
    }

    /**
     * These setters all write positiveListener, so whichever one ran last decides what the confirm
     * button calls.
     */
    public void setPositiveListener(Object listener) {
        positiveListener = listener;
    }

    public void setOnConfirmListener(Object listener) {
        positiveListener = listener;
    }

    public void setConfirmListener(Object listener) {
        positiveListener = listener;
    }

    public void setOnConfirm(Object listener) {
        positiveListener = listener;
    }

    public void setOnPositiveClick(Function0<?> listener) {
        positiveListener = listener;
    }

    public void setCallback(Object listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(Object listener) {
        negativeListener = listener;
    }

    public void showDismissButton(boolean show) {
        // Hides the second button, and the aliases below all call this method.
        negativeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSecondButtonVisible(boolean show) {
        showDismissButton(show);
    }

    public void setCancelVisible(boolean show) {
        showDismissButton(show);
    }

    public void setCancelButtonVisible(boolean show) {
        showDismissButton(show);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void display() {
        show();
    }

    public void dismiss() {
        // Guarded so that calling it on a closed pop-up, as each button handler does first, does
        // nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
