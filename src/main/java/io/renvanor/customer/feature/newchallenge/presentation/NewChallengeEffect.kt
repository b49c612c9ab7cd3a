/*
 * Navigation effects, which either close or open a web view at a given URL.
 */
package io.renvanor.customer.feature.newchallenge.presentation

sealed class NewChallengeEffect {
  sealed class NavigationEffect : NewChallengeEffect() {

    object CloseEffect : NavigationEffect()
    data class ToWebView(val url: String) : NavigationEffect()
  }
}
