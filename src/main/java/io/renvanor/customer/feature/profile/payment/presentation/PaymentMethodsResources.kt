package io.renvanor.customer.feature.profile.payment.presentation

import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AddCardResources

/**
 * The view model casts this to AndroidAddCardResources to read its strings.
 */
class PaymentMethodsResources(val resources: AddCardResources)
