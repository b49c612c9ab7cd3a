/*
 * Makes a pop-up-to step also remove its target destination itself.
 */
package io.renvanor.customer

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
  override fun invoke(builder: PopUpToBuilder) {
    builder.inclusive = true
  }
}
