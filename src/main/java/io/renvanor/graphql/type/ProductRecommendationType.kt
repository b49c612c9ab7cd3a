/*
 * Enumerates product recommendation kinds, and each constant keeps its GraphQL string in the value
 * property.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ProductRecommendationType(
  val `value`: String,
) {
  COMPLEMENTARY("COMPLEMENTARY"),
  SIMILAR("SIMILAR"),
  /**
   * 
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Exposes the stored string through a function rather than through a rawValue property like the
   * other enums here.
   */
  fun rawValue(): String = value

  companion object {
    /**
     * Lists only the two real kinds and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "ProductRecommendationType",
      values = listOf(
        "COMPLEMENTARY", "SIMILAR"),
    )
  }
}
