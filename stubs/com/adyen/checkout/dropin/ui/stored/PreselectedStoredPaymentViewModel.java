// Stand-in for Adyen Checkout 4's PreselectedStoredPaymentViewModel (not served): the stored payment method sheet's view model; never shown here (payments answer unpaid).
package com.adyen.checkout.dropin.ui.stored;

import com.adyen.checkout.components.ComponentError;

public class PreselectedStoredPaymentViewModel {
    public void componentErrorOccurred(ComponentError error) {
    }
}
