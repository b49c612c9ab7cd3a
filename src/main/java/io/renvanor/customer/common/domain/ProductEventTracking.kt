package io.renvanor.customer.common.domain

/**
 * Hands a product interaction to the processor's event stream, where the screens' collectors
 * receive it.
 */
suspend fun AnalyticsRepository.track(event: ProductEvent) = effects.emit(event)
