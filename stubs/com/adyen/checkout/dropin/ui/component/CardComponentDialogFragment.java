// Stand-in for Adyen Checkout 4's CardComponentDialogFragment (not served): the drop-in's card sheet; never shown here (payments answer unpaid).
package com.adyen.checkout.dropin.ui.component;

import android.view.View;

public class CardComponentDialogFragment {
    /** Its pay button click. */
    public static void k(CardComponentDialogFragment fragment, View view) {
    }
}
