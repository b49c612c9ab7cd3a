/*
 * Maps the GraphQL enum SearchType to Kotlin constants, each holding its exact wire string.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class SearchType(val rawValue: String) {
  AS_YOU_TYPE("AS_YOU_TYPE"),
  FULL_TEXT("FULL_TEXT"),
  /**
   * Fallback for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Schema descriptor with AS_YOU_TYPE and FULL_TEXT only; UNKNOWN__ stays client-side.
     */
    val type: EnumType = EnumType(
          name = "SearchType",
          values = listOf(            SearchType.AS_YOU_TYPE.rawValue, 
            SearchType.FULL_TEXT.rawValue
          )
    )
  }
}
