/*
 * Paging input: page may be Absent (omitted) or null, while pageSize is always required.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class PaginationInput(
  val page: Optional<Int?>,
  val pageSize: Int
)
