// Stand-in for Adyen Checkout 4's BlikView (not served): the BLIK code form; payments answer unpaid here, so its code field change has no form to update.
package com.adyen.checkout.blik;

import android.text.Editable;

public class BlikView {
    public static void b(BlikView view, Editable editable) {
    }
}
