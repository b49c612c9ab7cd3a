/*
 * Defines the selection for a limited product entry. productSelections requests a non-null limit
 * and a non-null product, whose only requested field is the id from idSelections. idSelections is
 * declared first so it is initialized before it is read.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.Product
import io.renvanor.graphql.type.StringType

object ProductSelections {
  public val idSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", StringType.type.notNull()).build(),
  )

  public val productSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("limit", IntType.type.notNull()).build(),
    CompiledField.Builder("product", Product.type.notNull()).selections(idSelections).build(),
  )
}
