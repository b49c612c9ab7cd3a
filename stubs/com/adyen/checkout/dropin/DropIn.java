// Stand-in for Adyen drop-in 4's DropIn (not served), a payment service: no payment screen can be
// shown and nothing is ever paid. startPayment launches nothing, so no drop-in result comes back;
// handleActivityResult reads only a result under drop-in's own request code, as a cancel.
package com.adyen.checkout.dropin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.adyen.checkout.components.model.PaymentMethodsApiResponse;

public final class DropIn {
    public static final int DROP_IN_REQUEST_CODE = 529;

    private DropIn() {
    }

    public static void startPayment(Activity activity, PaymentMethodsApiResponse paymentMethods, DropInConfiguration configuration) {
        Log.i("DropIn", "startPayment: no payment service, nothing is paid");
    }

    public static DropInResult handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != DROP_IN_REQUEST_CODE) return null;
        return new DropInResult.CancelledByUser();
    }
}
