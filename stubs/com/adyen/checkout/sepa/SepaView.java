// Stand-in for Adyen Checkout 4's SepaView (not served): the SEPA form; payments answer unpaid here, so its holder and IBAN field changes have no form to update.
package com.adyen.checkout.sepa;

import android.text.Editable;

public class SepaView {
    public static void a(SepaView view, Editable editable) {
    }

    public static void b(SepaView view, Editable editable) {
    }
}
