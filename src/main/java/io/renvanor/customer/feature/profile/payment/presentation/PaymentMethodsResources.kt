package io.renvanor.customer.feature.profile.payment.presentation

import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AndroidAddCardResources

/**
 * The view model reads its strings through the Android resources of stringResources.
 */
class PaymentMethodsResources(val stringResources: AndroidAddCardResources)
