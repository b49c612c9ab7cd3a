/*
 * Delegates to the view model's defineStartDestination and returns its result unchanged.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

internal class DefineStartDestinationContinuation(
    private val viewModel: SignupViewModel
) {
    suspend fun run(): Any? = viewModel.defineStartDestination()
}
