/*
 * Singleton GenericErrorAction carrying no data, so every use is the same instance.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

object GenericErrorContacted : SignupAction.GenericErrorAction()
