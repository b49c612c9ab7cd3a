package io.renvanor.customer.uicore.component

/**
 * Ordinals follow declaration order, so reordering constants changes any ordinal-based value.
 */
enum class ButtonVariant {
  PRIMARY,
  SECONDARY,
  VARIANT,
  DESTRUCTIVE,
  SECONDARY_HIGHLIGHT
}

/** The variants under the name the post-order screen's cancel button reads them by. */
typealias ButtonType = ButtonVariant
