package io.renvanor.customer.feature.checkout.domain.mapper

/** The checkout view model's name for the payment result mapper. */
typealias CheckoutMapper = io.renvanor.customer.feature.checkout.data.mapper.PaymentResultMapper
