/*
 * Defines a fixed GraphQL query with no variables that fetches the customer FAQ link. rootField()
 * supplies the compiled selections rooted at the query type, and adapter() turns the response into
 * CustomerFrequentlyAskedQuestionsData. The class holds no state, so any instance stands for the
 * same operation.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.CustomerFaqAdapter
import io.renvanor.graphql.selections.CustomerFaqSelections
import io.renvanor.graphql.type.QueryType

class CustomerFrequentlyAskedQuestionsQuery :
    Query<CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData> {
  /**
   * Wraps the generated adapter in an ObjectAdapter and passes false as its buffered flag, so
   * fields are read in stream order.
   */
  override fun adapter(): Adapter<CustomerFrequentlyAskedQuestionsData> =
      ObjectAdapter(CustomerFaqAdapter, false)

  override fun rootField(): CompiledField {
    val __queryType = QueryType.type
    return CompiledField.Builder("data", __queryType)
      .selections(CustomerFaqSelections.customerFaqQuery)
      .build()
  }

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean =
      other != null && other::class == CustomerFrequentlyAskedQuestionsQuery::class

  /**
   * Hashes the class rather than any state, matching equals, so every instance shares one hash and
   * maps to one key in hash-based sets or caches.
   */
  override fun hashCode(): Int = CustomerFrequentlyAskedQuestionsQuery::class.hashCode()

  /**
   * Writes nothing, because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun id(): String =
      "306029daff28d7570a85a09f241766c6fc9b0d332e04474148889577ef41386f"

  override fun document(): String =
      "query CustomerFrequentlyAskedQuestions { customerFrequentlyAskedQuestions { link } }"

  override fun name(): String = "CustomerFrequentlyAskedQuestions"

  data class CustomerFrequentlyAskedQuestionsData(
    val customerFrequentlyAskedQuestions: CustomerFrequentlyAskedQuestions
  ) : Query.Data {
    override fun toString(): String =
        "Data(customerFrequentlyAskedQuestions=$customerFrequentlyAskedQuestions)"

    /**
     * link is typed Any, so callers must check or cast its runtime type before use.
     */
    data class CustomerFrequentlyAskedQuestions(
      val link: Any
    )
  }
}
