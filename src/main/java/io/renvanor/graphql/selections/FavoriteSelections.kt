/*
 * Defines the compiled selection for the toggleFavoriteProduct mutation, which passes the input
 * variable and reads back only isFavorite. isFavoriteFields stays first because the object
 * initializes properties in source order.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.ToggleFavoriteProductResponseType

object FavoriteSelections {
  val isFavoriteFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isFavorite",
      type = BooleanType.type.notNull()
    ).build()
  )

  /**
   * The response type has no notNull, so the whole field may be null even though isFavorite inside
   * it may not.
   */
  val toggleFavoriteFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "toggleFavoriteProduct",
      type = ToggleFavoriteProductResponseType.type
    ).arguments(listOf(CompiledArgument(
      name = "input",
      value = CompiledVariable("input")
    ))).selections(isFavoriteFields
    ).build()
  )
}
