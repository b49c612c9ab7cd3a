package io.renvanor.customer.feature.guestmode.domain

/**
 * Declares no members; isGuestModeEnabled exists only on GuestModeUseCaseImpl.
 */
interface GuestModeUseCase
