package com.dravirel.getgoodys.pojos.services;

import java.io.Serializable;

/**
 * The answer of the promo code check: the code (as the customer typed it), the store it is tied
 * to, its discount and whether it stays applied to every order.
 */
public class PromoResultBean implements Serializable {
    public String uid;
    public String promoCode;
    public String serviceUid;
    public String currency;
    public Double discountValue;
    public boolean isPermanent;
    public String description;

    public String getUid() {
        return uid;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getServiceUid() {
        return serviceUid;
    }

    public void setServiceUid(String serviceUid) {
        this.serviceUid = serviceUid;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public boolean isPermanent() {
        return isPermanent;
    }
}
