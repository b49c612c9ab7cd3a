package io.renvanor.customer.uicore.component

import androidx.annotation.DrawableRes

internal interface IconProvider {
  @get:DrawableRes val iconRes: Int
}
