package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.foundation.layout.g1
import androidx.compose.runtime.i

internal object BottomBarContent : Function3<g1, i, Int, Unit> {
    override fun invoke(innerPadding: g1, composer: i, changed: Int) {
        // The mask 0b0101_0001 also covers the innerPadding slot; innerPadding itself is never
        // read.
        if ((changed and 0b0101_0001) == 16 && composer.r()) {
            composer.x()
            return
        }

        // Shows the email form with no form and no first name, and with a handler that ignores
        // every action.
        EmailFormContent(
            state = EmailFormState(
                emailForm = null,
                userFirstName = null
            ),
            onProcessAction = NoOpActionLambda
        )
    }
}
