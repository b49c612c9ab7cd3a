// Stand-in for Adyen Checkout 4's GenericComponentDialogFragment (not served): the drop-in's payment method sheet; never shown here (payments answer unpaid).
package com.adyen.checkout.dropin.ui.component;

import android.view.View;

public class GenericComponentDialogFragment {
    /** Its pay button click. */
    public static void k(GenericComponentDialogFragment fragment, View view) {
    }
}
