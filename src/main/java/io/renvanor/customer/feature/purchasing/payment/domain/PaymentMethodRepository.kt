package io.renvanor.customer.feature.purchasing.payment.domain

/** The checkout view model's name for the saved payment methods' repository. */
typealias PaymentMethodRepository = io.renvanor.customer.feature.profile.payment.domain.PaymentMethodRepository
