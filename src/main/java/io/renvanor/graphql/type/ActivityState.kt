/*
 * Enumerates current and past activity states, each rawValue repeating its constant's name.
 */
package io.renvanor.graphql.type

enum class ActivityState(val rawValue: String) {
  CURRENT("CURRENT"),
  PAST("PAST"),
  /**
   * The one constant left out of the array of names below.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("ActivityState",
        com.facebook.internal.security.b.N(arrayOf(       "CURRENT",
          "PAST"
        )))
  }
}
