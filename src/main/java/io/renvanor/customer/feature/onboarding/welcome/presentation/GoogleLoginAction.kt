/*
 * Turns a social-login callback into a no-argument action that always passes GOOGLE.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

fun GoogleLoginAction(onSocialLogin: (SocialLoginProvider) -> Unit): () -> Unit = {
    onSocialLogin(SocialLoginProvider.GOOGLE)
}
