package io.renvanor.customer.feature.profile.challenge.presentation

// Click handler that does nothing
object EmptyAction : () -> Unit {
    /**
     * One shared instance, so the handler reference never changes between recompositions.
     */
    override fun invoke() {
    }
}
