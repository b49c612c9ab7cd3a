// Stand-in for Braintree 3's LocalPaymentResult (not served), a payment service: the answer of a
// local payment's start, with the bank's approval page; no local payment is started here, so none
// is ever made.
package com.braintreepayments.api.models

class LocalPaymentResult(val approvalUrl: String?)
