// Stand-in for Adyen Checkout 4's DropInActivity (not served): the drop-in screen; payments answer unpaid here and it is never shown, so a Google Pay state change has nothing to update.
package com.adyen.checkout.dropin.ui;

import com.adyen.checkout.googlepay.GooglePayComponentState;

public class DropInActivity {
    public static void u(DropInActivity activity, GooglePayComponentState state) {
    }
}
