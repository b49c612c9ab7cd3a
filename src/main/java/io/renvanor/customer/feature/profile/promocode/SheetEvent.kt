/*
 * One-off event the sheet reacts to by calling its dismiss callback.
 */
package io.renvanor.customer.feature.profile.promocode

internal sealed class SheetEvent {
    object Dismissed : SheetEvent()
}
