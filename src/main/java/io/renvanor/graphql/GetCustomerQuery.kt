/*
 * Defines a GraphQL query that takes no variables and implements Apollo's Query interface. The
 * operation text, name and id are constants in the companion object, and the interface methods
 * return them. GetCustomerAdapter reads the response JSON into the nested Data type. rootField
 * pairs the QueryType root with the CustomerSelections tree. With no variables, serializeVariables
 * writes nothing and any two instances compare equal.
 */
package io.renvanor.graphql

import io.renvanor.graphql.adapter.GetCustomerAdapter
import io.renvanor.graphql.selections.CustomerSelections
import io.renvanor.graphql.type.QueryType

class GetCustomerQuery : com.apollographql.apollo3.api.Query<GetCustomerQuery.Data> {
  
  
  override fun id(): kotlin.String = OPERATION_ID

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = OPERATION_NAME

  /**
   * The body is empty because OPERATION_DOCUMENT declares no variables, so the writer receives no
   * output.
   */
  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
  }

  override fun adapter(): com.apollographql.apollo3.api.ObjectAdapter<Data> = com.apollographql.apollo3.api.ObjectAdapter(GetCustomerAdapter, false)

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", QueryType.type).selections(CustomerSelections.getCustomerQuery).build()

  /**
   * With no per-instance state, every GetCustomerQuery equals every other one; null or an object
   * of another class gives false.
   */
  override fun equals(other: Any?): Boolean {
    if (other==null) return false
    return other::class == this::class
  }

  /**
   * The hash depends only on the class, so all equal instances share it, as equals requires.
   */
  override fun hashCode(): Int {
    return this::class.hashCode()
  }
  companion object {
    const val OPERATION_ID: kotlin.String = "3445bce7bce07457459fab2edfb9953942122f7a9ddaa953fd250925b8fcb787"

    /**
     * query GetCustomer {
     *   getCustomer {
     *     email
     *     firstName
     *     isReferralBlocked
     *     isSubscribe
     *     isSurvey
     *     lastName
     *     name
     *     phoneNumber
     *     userUid
     *   }
     * }
     */
    const val OPERATION_DOCUMENT: kotlin.String = "query GetCustomer { getCustomer { email firstName isReferralBlocked isSubscribe isSurvey lastName name phoneNumber userUid } }"

    const val OPERATION_NAME: kotlin.String = "GetCustomer"

  }
  /**
   * getCustomer itself is non-null; inside it only userUid is non-null, and every other field may
   * come back as null.
   */
  data class Data(val getCustomer: GetCustomer) : com.apollographql.apollo3.api.Query.Data {
    data class GetCustomer(
      val email: kotlin.String?,
      val firstName: kotlin.String?,
      val isReferralBlocked: kotlin.Boolean?,
      val isSubscribe: kotlin.Boolean?,
      val isSurvey: kotlin.Boolean?,
      val lastName: kotlin.String?,
      val name: kotlin.String?,
      val phoneNumber: kotlin.String?,
      val userUid: kotlin.String,
    )}
}
