/*
 * Lists the payment methods, ending with OTHER, that PaymentResult2 may report.
 */
package io.renvanor.customer.common.payments.domain

enum class PaymentMethod2
{
    GOOGLE_PAY,
    IDEAL,
    PAYPAL,
    KLARNA,
    BANCONTACT_CREDITCARD,
    BANCONTACT_MOBILE,
    CREDITCARD,
    MOBILEPAY,
    OTHER
}
