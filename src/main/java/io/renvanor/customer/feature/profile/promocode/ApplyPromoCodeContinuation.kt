/*
 * Submits a promo code through the customer service and handles the result: success records
 * analytics and closes the sheet, failure records the denial and shows an error message in the
 * screen state.
 */
package io.renvanor.customer.feature.profile.promocode

import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.profile.customerservice.domain.PromoCodeException
import io.renvanor.customer.feature.profile.promocode.tracking.CouponAppliedEvent
import io.renvanor.customer.feature.profile.promocode.tracking.CouponDeniedEvent
import io.renvanor.customer.tracking.adjust.AdjustEvent
import io.renvanor.customer.tracking.adjust.AdjustTracker
import kotlinx.coroutines.flow.update

internal suspend fun PromoCodeSheetViewModel.applyPromoCode(couponName: String) {
    // Suspends until the service answers; exactly one of the two handlers below then runs.
    val result = customerService.addPromoCode(couponName)

    result.onSuccess {
        tracker.pookie.dispatch(event = CouponAppliedEvent(couponName))
        AdjustTracker.trackAdjustEvent(AdjustTracker.createEvent(AdjustEvent.CouponApplied.id))
        actionChannel.trySend(element = SheetEvent.Dismissed)
        snackbarEvents.send(SnackbarEvent.Hidden)
    }
    result.onFailure { exception ->
        val errorMessage: String = when (exception) {
            is PromoCodeException -> {
                // Joins every server error into one message, for example ["Expired", "Limit
                // reached"] gives "Expired, Limit reached"; any other failure falls back to the
                // repository's current default message.
                exception.errors.joinToString(
                    separator = ", ",
                )
            }

            else -> profileRepository.defaultErrorMessage.value
        }
        tracker.pookie.dispatch(event = CouponDeniedEvent(couponName, errorMessage))
        mutableState.update { it.copy(errorMessage = errorMessage) }
    }
}
