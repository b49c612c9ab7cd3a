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
