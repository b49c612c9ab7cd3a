package payments

// The old app's names for built classes (its screens import them under these names).
typealias LocalPaymentResult = com.braintreepayments.api.models.LocalPaymentResult
