package io.renvanor.common.coroutines

/**
 * The view models name the app's dispatchers DispatcherProvider.
 */
typealias DispatcherProvider = CoroutineDispatchers
