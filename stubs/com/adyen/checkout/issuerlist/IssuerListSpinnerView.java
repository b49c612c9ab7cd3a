// Stand-in for Adyen Checkout 4's IssuerListSpinnerView (not served): the bank picker of issuer payments; never shown here (payments answer unpaid).
package com.adyen.checkout.issuerlist;

import java.util.List;

public class IssuerListSpinnerView {
    public void onIssuersChanged(List<?> issuers) {
    }
}
