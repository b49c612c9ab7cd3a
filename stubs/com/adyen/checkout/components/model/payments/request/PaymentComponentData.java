// Stand-in for Adyen checkout 4's PaymentComponentData (not served): the payment a drop-in
// component hands over (its method and the shopper's choices), read from its JSON.
package com.adyen.checkout.components.model.payments.request;

import org.json.JSONObject;

public class PaymentComponentData<T extends PaymentMethodDetails> {
    public static final Serializer SERIALIZER = new Serializer();

    private T paymentMethod;
    private boolean storePaymentMethod;
    private String shopperReference;

    public T getPaymentMethod() { return paymentMethod; }

    public void setPaymentMethod(T paymentMethod) { this.paymentMethod = paymentMethod; }

    public boolean isStorePaymentMethodEnable() { return storePaymentMethod; }

    public String getShopperReference() { return shopperReference; }

    public static final class Serializer {
        public PaymentComponentData<PaymentMethodDetails> deserialize(JSONObject json) {
            PaymentComponentData<PaymentMethodDetails> data = new PaymentComponentData<>();
            JSONObject method = json.optJSONObject("paymentMethod");
            // Only the method's type is read, into a plain PaymentMethodDetails; Adyen's
            // serializer builds the details subclass for that type, with its own fields.
            if (method != null) data.paymentMethod = new PaymentMethodDetails(method.optString("type", null));
            data.storePaymentMethod = json.optBoolean("storePaymentMethod", false);
            data.shopperReference = json.optString("shopperReference", null);
            return data;
        }
    }
}
