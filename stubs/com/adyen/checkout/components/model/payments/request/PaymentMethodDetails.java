// Stand-in for Adyen checkout 4's PaymentMethodDetails (not served): the chosen method's type.
package com.adyen.checkout.components.model.payments.request;

public class PaymentMethodDetails {
    private String type;

    public PaymentMethodDetails() {
    }

    public PaymentMethodDetails(String type) {
        this.type = type;
    }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }
}
