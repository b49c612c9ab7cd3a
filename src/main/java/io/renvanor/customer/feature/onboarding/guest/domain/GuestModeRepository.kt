/*
 * Declares an interface with no members, which the data-layer repository implements.
 */
package io.renvanor.customer.feature.onboarding.guest.domain

interface GuestModeRepository
