/*
 * Marker type with no members, which the viewed use case casts to reach a dispatcher.
 */
package io.renvanor.customer.feature.guestmode.tracking

interface GuestModeTracker
