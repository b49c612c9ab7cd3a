/*
 * Maps the GraphQL PaymentMethodType enum to Kotlin constants with their wire strings, and turns
 * incoming strings into constants through a nested decoder that falls back instead of throwing.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentMethodType(val rawValue: String) {
  APPLE_PAY("APPLE_PAY"),
  BANCONTACT_CREDITCARD("BANCONTACT_CREDITCARD"),
  BANCONTACT_MOBILE("BANCONTACT_MOBILE"),
  CREDITCARD("CREDITCARD"),
  GOOGLE_PAY("GOOGLE_PAY"),
  IDEAL("IDEAL"),
  KLARNA("KLARNA"),
  MOBILEPAY("MOBILEPAY"),
  PAYPAL("PAYPAL"),
  /**
   * Fallback for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  object PaymentMethodTypeDecoder {
    /**
     * Scans values() for an exact, case-sensitive match on rawValue: "IDEAL" gives IDEAL, while
     * "paypal" matches nothing and gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): PaymentMethodType = PaymentMethodType.values().firstOrNull { it.rawValue == rawValue } ?: PaymentMethodType.UNKNOWN__
  }

  companion object {
    /**
     * Schema descriptor listing the nine known raw values; UNKNOWN__ is omitted.
     */
    val type: EnumType = EnumType(
          name = "PaymentMethodType",
          values = listOf(            PaymentMethodType.APPLE_PAY.rawValue, 
            PaymentMethodType.BANCONTACT_CREDITCARD.rawValue, 
            PaymentMethodType.BANCONTACT_MOBILE.rawValue, 
            PaymentMethodType.CREDITCARD.rawValue, 
            PaymentMethodType.GOOGLE_PAY.rawValue, 
            PaymentMethodType.IDEAL.rawValue, 
            PaymentMethodType.KLARNA.rawValue, 
            PaymentMethodType.MOBILEPAY.rawValue, 
            PaymentMethodType.PAYPAL.rawValue
          )
    )
  }
}
