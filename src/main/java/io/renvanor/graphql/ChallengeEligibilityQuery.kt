/*
 * Describes a GraphQL query with no variables that fetches the id of every challengeEligibility
 * entry. Apollo builds the request from document and rootField, and
 * ChallengeEligibilityListAdapter parses the reply into Data, which is a list of ids.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.ChallengeEligibilityListAdapter
import io.renvanor.graphql.selections.ChallengeEligibilitySelections
import io.renvanor.graphql.type.QueryType

class ChallengeEligibilityQuery : Query<ChallengeEligibilityQuery.Data> {
  override fun adapter(): Adapter<Data> = ChallengeEligibilityListAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type
  ).selections(
      ChallengeEligibilitySelections.challengeEligibilityFields
  ).build()

  /**
   * Any two instances are equal because the query carries no variables, so every instance sends
   * the same request; hashCode keeps this rule by hashing only the class.
   */
  override fun equals(other: Any?): Boolean = (other != null && other::class == this::class)

  override fun hashCode(): Int = this::class.hashCode()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables
  }

  override fun id(): String =
      "da0e63768bd4269f389b72b8749b04b9613a3754d03c03c2ff239c81aef4236e"

  override fun document(): String = "query ChallengeEligibilityQuery { challengeEligibility { id } }"

  override fun name(): String = "ChallengeEligibilityQuery"

  /**
   * Mirrors the document's selection, with one list element per returned challengeEligibility
   * object, each holding only its non-null id.
   */
  data class Data(val challengeEligibility: List<ChallengeEligibility>) : Query.Data {
    data class ChallengeEligibility(val id: String)
  }
}
