// Stand-in for Adyen checkout 4's PaymentMethodsApiResponse (not served): the payment methods and
// saved cards of a payments request, read from its JSON by SERIALIZER.
package com.adyen.checkout.components.model;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethodReader;
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsApiResponse {
    public static final Serializer SERIALIZER = new Serializer();

    private List<PaymentMethod> paymentMethods;
    private List<StoredPaymentMethod> storedPaymentMethods;

    public List<PaymentMethod> getPaymentMethods() { return paymentMethods; }

    public List<StoredPaymentMethod> getStoredPaymentMethods() { return storedPaymentMethods; }

    public static final class Serializer {
        public PaymentMethodsApiResponse deserialize(JSONObject json) {
            PaymentMethodsApiResponse response = new PaymentMethodsApiResponse();
            JSONArray methods = json.optJSONArray("paymentMethods");
            if (methods != null) {
                response.paymentMethods = new ArrayList<>();
                for (int i = 0; i < methods.length(); i++) {
                    // An array entry that is null or not an object is read here from an empty JSON
                    // object and still added, whereas Adyen's list reading skips such entries.
                    response.paymentMethods.add(PaymentMethodReader.method(methods.optJSONObject(i)));
                }
            }
            JSONArray stored = json.optJSONArray("storedPaymentMethods");
            if (stored != null) {
                response.storedPaymentMethods = new ArrayList<>();
                for (int i = 0; i < stored.length(); i++) {
                    response.storedPaymentMethods.add(PaymentMethodReader.stored(stored.optJSONObject(i)));
                }
            }
            return response;
        }
    }
}
