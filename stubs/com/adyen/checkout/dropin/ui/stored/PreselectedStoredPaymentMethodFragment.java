// Stand-in for Adyen Checkout 4's PreselectedStoredPaymentMethodFragment (not served): the drop-in's stored payment method sheet; never shown here (payments answer unpaid).
package com.adyen.checkout.dropin.ui.stored;

import android.view.View;

public class PreselectedStoredPaymentMethodFragment {
    /** Its change-method click. */
    public static void j(PreselectedStoredPaymentMethodFragment fragment, View view) {
    }
}
