// Stand-in for Adyen Checkout 4's BcmcView (not served): the Bancontact card form; payments answer unpaid here, so its number field change and focus change that the app's merged listeners forward have no form to update.
package com.adyen.checkout.bcmc;

import android.text.Editable;
import android.view.View;

public class BcmcView {
    public static void d(BcmcView view, Editable editable) {
    }

    public static void a(BcmcView view, View field, boolean hasFocus) {
    }
}
