// Stand-in for Adyen checkout 4's PaymentMethod (not served): a method the payments request
// offers, read from its JSON.
package com.adyen.checkout.components.model.paymentmethods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethod {
    private String type;
    private String name;
    private List<String> brands;

    /**
     * This reads only type, name and brands, while Adyen's PaymentMethod serializer also reads
     * further fields.
     */
    static PaymentMethod fromJson(JSONObject json) {
        PaymentMethod method = new PaymentMethod();
        method.type = json.optString("type", null);
        method.name = json.optString("name", null);
        JSONArray brands = json.optJSONArray("brands");
        if (brands != null) {
            method.brands = new ArrayList<>();
            for (int i = 0; i < brands.length(); i++) method.brands.add(brands.optString(i));
        }
        return method;
    }

    public String getType() { return type; }

    public String getName() { return name; }

    public List<String> getBrands() { return brands; }
}
