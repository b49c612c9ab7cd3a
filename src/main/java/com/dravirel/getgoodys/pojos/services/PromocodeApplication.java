/*
 * Defines three constants: SUBTOTAL, DELIVERY and TOTAL, with no other members.
 */
package com.dravirel.getgoodys.pojos.services;

public enum  PromocodeApplication {
    SUBTOTAL,
    DELIVERY,
    TOTAL
}
