/*
 * Stateless GenericErrorAction singleton, separate from the nested GenericErrorRetry action.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

object GenericErrorRetried : SignupAction.GenericErrorAction()
