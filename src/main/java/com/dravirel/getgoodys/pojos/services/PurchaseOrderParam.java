package com.dravirel.getgoodys.pojos.services;

import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.dravirel.getgoodys.pojos.PaymentsDetailsRequest;

/**
 * The order the checkout sends with its payment: a fresh idempotency key and order reference per
 * attempt, the Adyen payment data (and the 3-D Secure details of a second step), the order as the
 * checkout built it, and the customer's language.
 */
public class PurchaseOrderParam {
    public String storeId;
    public String idempotencyKey;
    public String orderReference;
    public String locale;
    public Object order;
    @SuppressWarnings("rawtypes")
    public PaymentComponentData adyenPayment;
    public PaymentsDetailsRequest adyenPaymentDetails;
}
