/*
 * Passes two integers, null, the do-nothing EmptyLambda and SignupComposables.bottomBarLambda to
 * v0.j. When the changed bits match and composer.r() holds, it calls composer.x() and returns
 * instead.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.foundation.lazy.v0
import androidx.compose.runtime.i

internal object LazyListContent : Function2<i, Int, Unit> {
    override fun invoke(composer: i, changed: Int) {
        if ((changed and 0b1011) == 0b0010 && composer.r()) {
            composer.x()
            return
        }

        v0.j(
            390,
            2,
            composer,
            null,
            EmptyLambda,
            SignupComposables.bottomBarLambda
        )
    }
}
