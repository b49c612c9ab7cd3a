/*
 * Holds a card's uid, holder name, card number and expiry as plain strings.
 */
package com.dravirel.getgoodys.pojos.services;

public class CreditCardBean {
    public String uid;
    public String name;
    public String cardNumber;
    public String expiryDateText;
}
