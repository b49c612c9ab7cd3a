package com.dravirel.getgoodys.pojos.services;

import java.io.Serializable;
import java.util.List;

/**
 * A way to pay that the services response lists for the stores (its Adyen type, name and, for
 * cards, the brands), shown as logos in the payment methods sheet.
 */
public class PaymentMethod implements Serializable {
    public String name;
    public String type;
    public List<String> brands;
}
