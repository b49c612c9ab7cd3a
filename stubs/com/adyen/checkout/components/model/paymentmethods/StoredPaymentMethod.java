// Stand-in for Adyen checkout 4's StoredPaymentMethod (not served): a saved card, read from the
// payments request's JSON.
package com.adyen.checkout.components.model.paymentmethods;

import org.json.JSONObject;

public class StoredPaymentMethod {
    private String id;
    private String type;
    private String name;
    private String lastFour;
    private String brand;

    /**
     * Only these five fields are read, and any that are absent stay null; Adyen's stored method
     * also reads the expiry, holder name and shopper interactions.
     */
    static StoredPaymentMethod fromJson(JSONObject json) {
        StoredPaymentMethod method = new StoredPaymentMethod();
        method.id = json.optString("id", null);
        method.type = json.optString("type", null);
        method.name = json.optString("name", null);
        method.lastFour = json.optString("lastFour", null);
        method.brand = json.optString("brand", null);
        return method;
    }

    public String getId() { return id; }

    public String getType() { return type; }

    public String getName() { return name; }

    public String getLastFour() { return lastFour; }

    public String getBrand() { return brand; }
}
