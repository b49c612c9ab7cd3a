/*
 * Defines a variable-free GraphQL query that reads the sunCoToken of the current me object. me is
 * decoded by MeAdapter2 into the sealed Me type: CustomerMe when the result is a Customer, and
 * OtherMe otherwise. The query has no fields, so equality and hashing depend on the class alone.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.MeAdapter2
import io.renvanor.graphql.selections.SunCoTokenSelections
import io.renvanor.graphql.type.QueryType

class SunCoTokenQuery() : Query<SunCoTokenQuery.Data> {

  data class Data(
    val me: Me,
  ) : Query.Data {
    /**
     * Being sealed, Me lets a when over it be exhaustive across CustomerMe and OtherMe.
     */
    sealed interface Me

    data class OtherMe(
      val __typename: String,
    ) : Me

    /**
     * sunCoToken is requested only on Customer, and it may still be null.
     */
    data class CustomerMe(
      val __typename: String,
      val sunCoToken: SunCoToken?,
    ) : Me {
      data class SunCoToken(
        val accessToken: String,
      )
    }
  }

  override fun adapter(): Adapter<Data> = ObjectAdapter(MeAdapter2, false)

  /**
   * With no variables, nothing is written.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ): Unit = Unit

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(selections = SunCoTokenSelections.meSelections)
    .build()

  override fun id(): String =
      "1939ed20d514d27968c9df8cb14858251540a86a0952f9448f05a39d7d3d2c44"

  override fun document(): String =
      "query SunCoToken { me { __typename ... on Customer { sunCoToken { accessToken } } } }"

  override fun name(): String = "SunCoToken"

  /**
   * Any two instances are equal; hashCode uses the class hash so it stays consistent with this.
   */
  override fun equals(other: Any?): Boolean = other!==null && this::class==other::class

  override fun hashCode(): Int = SunCoTokenQuery::class.hashCode()
}
