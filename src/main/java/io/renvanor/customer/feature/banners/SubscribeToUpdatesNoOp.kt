/*
 * Ignores each collected value, because the combine transform already updates the state.
 */
package io.renvanor.customer.feature.banners

internal suspend fun subscribeToUpdatesNoOp(value: Unit) = Unit
