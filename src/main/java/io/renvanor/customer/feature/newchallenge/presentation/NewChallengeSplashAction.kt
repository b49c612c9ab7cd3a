/*
 * The splash screen's only action, a continue signal that carries no data.
 */
package io.renvanor.customer.feature.newchallenge.presentation

internal sealed class NewChallengeSplashAction {

    object ContinueAction : NewChallengeSplashAction()
}
