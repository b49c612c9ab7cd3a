/*
 * Stateless GenericErrorAction singleton, separate from the nested GenericErrorDismiss in
 * SignupAction.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

object GenericErrorDismissed : SignupAction.GenericErrorAction()
