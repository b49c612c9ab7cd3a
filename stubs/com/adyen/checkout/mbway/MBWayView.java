// Stand-in for Adyen Checkout 4's MBWayView (not served): the MB WAY phone form; payments answer unpaid here, so its phone field change has no form to update.
package com.adyen.checkout.mbway;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;

public class MBWayView {
    public static void a(MBWayView view, TextInputLayout layout, Editable editable) {
    }
}
