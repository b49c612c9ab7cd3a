/*
 * Defines a GraphQL query that fetches one stored credit card's details through the Apollo
 * runtime's Query contract. The runtime calls serializeVariables to write the single
 * storedCreditCard variable, sends either document() or the fixed id(), and parses the reply
 * through adapter() into Data. rootField() gives the same selection in compiled form, rooted at
 * the query type.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.CreditCardDataAdapter
import io.renvanor.graphql.selections.CreditCardSelections
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.StoredCreditCardInput
import io.renvanor.graphql.type.adapter.CreditCardIdInputAdapter

data class CreditCardQuery(
        val storedCreditCard: StoredCreditCardInput
) : Query<CreditCardQuery.Data> {

  /**
   * The adapter is unbuffered (false), so response fields are read in the order they arrive rather
   * than collected first.
   */
  override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(CreditCardDataAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This key must match the $storedCreditCard variable declared in document(); a different key
    // leaves that required variable unset.
    writer.name("storedCreditCard")
    ObjectAdapter(CreditCardIdInputAdapter, false).toJson(writer, customScalarAdapters, storedCreditCard)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type
  )
      .selections(selections = CreditCardSelections.fields)
      .build()

  /**
   * Constant operation id; nothing here derives it from document(), so editing the query text does
   * not change it.
   */
  override fun id(): String = "93040bfed67bdab0b55c81196d716fc8be0674b4db3dde9ba971ccfd4f8ee2a9"

  /**
   * ${'$'} puts a literal dollar sign into the Kotlin string, so the sent text reads
   * $storedCreditCard.
   */
  override fun document(): String =
      "query CreditCardQuery(${'$'}storedCreditCard: StoredCreditCardInput!) { creditCard(storedCreditCard: ${'$'}storedCreditCard) { additionalInfo brand brandLogo id label lastFour status expiryMonth expiryYear } }"

  override fun name(): String = "CreditCardQuery"

  data class Data(
      val creditCard: CreditCard
  ) : Query.Data {
    /**
     * Properties mirror the selection in document() one for one; only id and status are non-null.
     */
    data class CreditCard(
        val additionalInfo: String?,
        val brand: String?,
        val brandLogo: String?,
        val id: String,
        val label: String?,
        val lastFour: String?,
        val status: CreditCardStatus,
        val expiryMonth: String?,
        val expiryYear: String?
    )
  }
}
