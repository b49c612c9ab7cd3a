/*
 * A no-argument callback that does nothing; LazyListContent passes it to v0.j.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

internal object EmptyLambda : Function0<Unit> {
    override fun invoke() {
    }
}
