// Stand-in for Adyen Checkout 4's BcmcView (not served): the Bancontact card form; payments answer unpaid here, so its number field change that the app's merged listener forwards has no form to update.
package com.adyen.checkout.bcmc;

import android.text.Editable;

public class BcmcView {
    public static void d(BcmcView view, Editable editable) {
    }
}
