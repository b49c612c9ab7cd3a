// Part of the Adyen checkout 4 stand-in (not served): reads the JSON of a payment method.
package com.adyen.checkout.components.model.paymentmethods;

import org.json.JSONObject;

public final class PaymentMethodReader {
    private PaymentMethodReader() {
    }

    public static PaymentMethod method(JSONObject json) {
        return PaymentMethod.fromJson(json == null ? new JSONObject() : json);
    }

    public static StoredPaymentMethod stored(JSONObject json) {
        return StoredPaymentMethod.fromJson(json == null ? new JSONObject() : json);
    }
}
