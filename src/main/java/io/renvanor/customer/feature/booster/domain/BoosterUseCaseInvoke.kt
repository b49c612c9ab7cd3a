/*
 * Folds each booster list and cart total into the next BoosterInternalState, starting from the
 * previous state that the scan in BoosterUseCase passes in. It picks a booster, staying on the
 * current one until its last step has been shown. It then measures progress between the previous
 * booster's amount and the chosen one's, picks a step and formats the remaining amount into that
 * step's text.
 */
package io.renvanor.customer.feature.booster.domain

import io.renvanor.customer.feature.booster.domain.model.Booster
import java.math.BigDecimal
import java.text.NumberFormat
import kotlin.collections.emptyList
import kotlin.math.min

internal fun BoosterUseCase.boosterUseCaseInvoke(
    state: BoosterInternalState,
    value: Pair<List<Booster>, Double>,
): BoosterInternalState {
    val boosters = value.first
    val cartTotal = value.second
    val store = storeRepository.getCurrentStore()
    if (boosters.isNotEmpty() && store != null) {
        // The candidate is the first booster, in list order, whose amount covers the cart total;
        // it is null when the cart exceeds every amount.
        var newBooster = boosters.firstOrNull { cartTotal <= it.amount.value.toDouble() }
        // Stay on the current booster until its last step has been shown
        newBooster =
            if (state.currentBoosterIndex == 0 && boosters.indexOf(newBooster) == -1 && !state.hasShownLastStep) {
                boosters.last()
            } else {
                if (state.currentBoosterIndex < boosters.indexOf(newBooster) && !state.hasShownLastStep) {
                    boosters[state.currentBoosterIndex]
                } else {
                    if (boosters.indexOf(newBooster) == -1 && !state.hasShownLastStep) {
                        boosters[state.currentBoosterIndex]
                    } else {
                        newBooster
                    }
                }
            }

        if (newBooster != null) {
            val currentBoosterIndex = boosters.indexOf(newBooster)
            val previousBoosterAmount: Double
            val currentBoosterAmount: Double

            // With amounts 20 and 50 and booster index 1, the span is 30, so a cart of 35 gives a
            // progress of 50.
            if (currentBoosterIndex > 0) {
                previousBoosterAmount =
                    boosters[currentBoosterIndex - 1].amount.value.toDouble()
                currentBoosterAmount =
                    newBooster.amount.value.toDouble() - previousBoosterAmount
            } else {
                previousBoosterAmount = 0.0
                currentBoosterAmount = newBooster.amount.value.toDouble()
            }
            // Progress in percent between the previous booster amount and this booster's amount
            val progress =
                (cartTotal - previousBoosterAmount) / currentBoosterAmount * 100
            // Takes the last step in list order whose threshold the progress reaches; when no step
            // qualifies, the booster is hidden.
            val currentStep = newBooster.steps.findLast { progress >= it.threshold }
            return if (currentStep != null) {
                val amount =
                    newBooster.amount.value.subtract(BigDecimal(cartTotal.toString()))
                val currency = store.currency
                val formatter = NumberFormat.getCurrencyInstance(locale)
                formatter.currency = currency
                formatter.maximumFractionDigits = 2
                formatter.minimumFractionDigits = 2
                val formattedAmount = formatter.format(amount)
                val text = currentStep.text.replace(
                    oldValue = "{remainingAmount}",
                    newValue = formattedAmount,
                )

                // Capped at 1.0, so a cart of 30 against a first booster of 20 (progress 150)
                // shows as full.
                val adjustedProgress = min(progress.toFloat(), 100f).div(100f)
                val boosterIndex = boosters.indexOf(newBooster)
                val stepIndex = newBooster.steps.indexOf(currentStep)
                val hasShownLastStep = newBooster.steps.lastIndex == stepIndex
                val shouldResetOnStep =
                    stepIndex == 0 && boosterIndex > state.currentBoosterIndex
                // Animation is turned on only after the first emission, and only when progress did
                // not drop.
                val isInitialization =
                    state.progress <= adjustedProgress && state.isInitialized
                // This uses the CommentParser field, not the local NumberFormat that has the same
                // name.
                val comment = this.formatter.parse(text)

                BoosterInternalState(
                    text = comment,
                    progress = adjustedProgress,
                    currentBoosterIndex = boosters.indexOf(newBooster),
                    currentStepIndex = stepIndex,
                    hasShownLastStep = hasShownLastStep,
                    shouldReset = shouldResetOnStep,
                    shouldAnimate = isInitialization,
                    isInitialized = true,
                    isVisibleOnHome = true,
                    productIds = if (hasShownLastStep) newBooster.products else emptyList(),
                )
            } else state.copy(isVisibleOnHome = false)
        } else {
            return state.copy(isVisibleOnHome = false)
        }
    }
    // When there are no boosters or no current store, the state resets to the default.
    return BoosterInternalState()
}
