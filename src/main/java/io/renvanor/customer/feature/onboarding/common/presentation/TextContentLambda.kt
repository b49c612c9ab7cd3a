package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.runtime.Composer

class TextContentLambda(
    private val text: String,
    private val changed: Int
): Function2<Composer, Int, Unit> {
    // Restarts the composable with the captured arguments on recomposition
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Uses the captured flags with bit 1 set. The incoming changedFlags are ignored.
        PhoneVerificationDescription(changed or 1, composer, text)
    }
}
