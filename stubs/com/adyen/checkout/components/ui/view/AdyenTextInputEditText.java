// Stand-in for Adyen Checkout 4's AdyenTextInputEditText (not served): the payment forms' text field: only its change listener, which the app's merged listeners implement.
package com.adyen.checkout.components.ui.view;

import android.text.Editable;

public class AdyenTextInputEditText {
    public interface Listener {
        void onTextChanged(Editable editable);
    }
}
