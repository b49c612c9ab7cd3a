/*
 * Supplies navigation options that pop the back stack to the given route, removing that route too.
 */
package io.renvanor.customer

import androidx.navigation.NavOptionsBuilder

internal class NavigateToRouteBuilder(private val route: String?) : (NavOptionsBuilder) -> Unit {
  override fun invoke(builder: NavOptionsBuilder) {
    // With a null route the options are left unchanged, so nothing is popped.
    route?.let { route ->
      builder.popUpTo(route, PopUpToInclusive)
    }
  }
}
