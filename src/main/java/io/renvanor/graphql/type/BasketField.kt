package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * SUBTOTAL is the only known field; every other raw value becomes UNKNOWN__.
 */
enum class BasketField(val rawValue: String) {
  SUBTOTAL("SUBTOTAL"),
  /**
   * Fallback for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
          name = "BasketField",
          values = listOf(            BasketField.SUBTOTAL.rawValue
          )
    )
  }
}
