/*
 * Turns a social-login callback into a no-argument action that always passes FACEBOOK.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

fun FacebookLoginAction(onSocialLogin: (SocialLoginProvider) -> Unit): () -> Unit = {
    onSocialLogin(SocialLoginProvider.FACEBOOK)
}
