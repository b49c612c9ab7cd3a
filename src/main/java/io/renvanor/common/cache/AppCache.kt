package io.renvanor.common.cache

/**
 * The view models take the app's cache under this name; the wiring hands in the store-backed one.
 */
typealias AppCache = Cache
