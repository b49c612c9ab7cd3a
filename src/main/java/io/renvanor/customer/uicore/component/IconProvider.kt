/*
 * Contract for any type that exposes a drawable resource ID through iconRes.
 */
package io.renvanor.customer.uicore.component

import androidx.annotation.DrawableRes

interface IconProvider {
  @get:DrawableRes val iconRes: Int
}
