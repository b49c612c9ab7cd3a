package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Only CHARTER and EXPRESS are known; other raw values become UNKNOWN__.
 */
enum class DeliveryType(val rawValue: String) {
  CHARTER("CHARTER"),
  EXPRESS("EXPRESS"),
  /**
   * Fallback for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  object DeliveryTypeDecoder {
    /**
     * Comparison is exact and case-sensitive, so "express" decodes to UNKNOWN__. An unmatched
     * value never throws.
     */
    fun fromRawValue(rawValue: String): DeliveryType = DeliveryType.values().firstOrNull { it.rawValue == rawValue } ?: DeliveryType.UNKNOWN__
  }

  companion object {
    /**
     * Apollo's name for DeliveryTypeDecoder.fromRawValue: an unknown raw value gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DeliveryType = DeliveryTypeDecoder.fromRawValue(rawValue)

    val type: EnumType = EnumType(
          name = "DeliveryType",
          values = listOf(            DeliveryType.CHARTER.rawValue, 
            DeliveryType.EXPRESS.rawValue
          )
    )
  }
}
