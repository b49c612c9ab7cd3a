/*
 * Maps the GraphQL enum PaymentStatus to Kotlin constants with their wire strings; the Kotlin
 * class is called PaymentStatus2, but the schema name stays PaymentStatus.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentStatus2(val rawValue: String) {
  AUTHORISED("AUTHORISED"),
  CANCELLED("CANCELLED"),
  COMPLETED("COMPLETED"),
  CUSTOMER_CANCELLED("CUSTOMER_CANCELLED"),
  FAILED("FAILED"),
  PENDING("PENDING"),
  REFUNDED("REFUNDED"),
  REFUND_FAILED("REFUND_FAILED"),
  /**
   * Fallback for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The descriptor uses the schema name "PaymentStatus" and lists the eight known statuses,
     * without the UNKNOWN__ fallback.
     */
    val type: EnumType = EnumType(
          name = "PaymentStatus",
          values = listOf(            PaymentStatus2.AUTHORISED.rawValue, 
            PaymentStatus2.CANCELLED.rawValue, 
            PaymentStatus2.COMPLETED.rawValue, 
            PaymentStatus2.CUSTOMER_CANCELLED.rawValue, 
            PaymentStatus2.FAILED.rawValue, 
            PaymentStatus2.PENDING.rawValue, 
            PaymentStatus2.REFUNDED.rawValue, 
            PaymentStatus2.REFUND_FAILED.rawValue
          )
    )
  }
}
