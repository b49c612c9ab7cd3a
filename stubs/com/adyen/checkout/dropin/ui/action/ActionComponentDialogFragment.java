// Stand-in for Adyen Checkout 4's ActionComponentDialogFragment (not served): the drop-in's payment action sheet; never shown here (payments answer unpaid).
package com.adyen.checkout.dropin.ui.action;

import com.adyen.checkout.components.ComponentError;

public class ActionComponentDialogFragment {
    public static void h(ActionComponentDialogFragment fragment, ComponentError error) {
    }
}
