/*
 * Gathers card details, payment gateway identifiers and a locale into one mutable object that
 * implements IJsonParam; locale stays null until setLocale fills it or it is set directly.
 */
package com.dravirel.getgoodys.pojos.services;

import com.dravirel.getgoodys.pojos.IJsonParam;

import app.cart.CartManager;

public class CreditCardParam implements IJsonParam {
    public String uid;
    public String email;
    public String name;
    public String cardNumber;
    public String cvv;
    public Integer expiryMonth;
    public Integer expiryYear;

    public String code;

    public String paymentGateway;
    public String customerId;
    public String paymentToken;

    public String locale;
    public String token;
    public String brand;

    public CreditCardParam() {
    }

    public CreditCardParam(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    @Override
    public void setLocale() {
        // Keeps only the language part of the cart manager's current locale, so an English locale
        // yields "en".
        this.locale = CartManager.getInstance().getLocale().getLanguage();
    }
}
