/*
 * Describes a GraphQL query for a user's stored credit cards at one store. The
 * PaymentMethodByStoreInput goes out as the paymentMethodByStore variable, and
 * UserPaymentMethodsByStoreAdapter turns the reply into Data, a list of card records whose fields
 * match the selection in document().
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.UserPaymentMethodsByStoreAdapter
import io.renvanor.graphql.selections.StoredCreditCardsSelections
import io.renvanor.graphql.type.PaymentMethodByStoreInput
import io.renvanor.graphql.type.PciDdsType
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.StoreInputAdapter2

data class UserPaymentMethodByStoreQuery(
  val paymentMethodByStore: PaymentMethodByStoreInput,
) : Query<UserPaymentMethodByStoreQuery.Data> {
  override fun adapter(): Adapter<Data> = ObjectAdapter(UserPaymentMethodsByStoreAdapter, false)

  /**
   * Opens the variable's object here while StoreInputAdapter2 fills in its fields, so beginObject
   * and endObject must stay paired around that call.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("paymentMethodByStore")
    writer.beginObject()
    StoreInputAdapter2.toJson(writer, customScalarAdapters, paymentMethodByStore)
    writer.endObject()
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", QueryType.type).selections(StoredCreditCardsSelections.userPaymentMethodsByStore).build()

  override fun id(): String =
      "91cc19eeaa3f65543fc3e7bd96fad28218505bcbb3b11a18dc1a192a30cc4067"

  override fun document(): String =
      "query UserPaymentMethodByStoreQuery(\$paymentMethodByStore: PaymentMethodByStoreInput!) { userPaymentMethodsByStore(paymentMethodByStore: \$paymentMethodByStore) { storedCreditCards { brand brandLogo expiryMonth expiryYear id isDefault label lastFour pcidds } } }"

  override fun name(): String = "UserPaymentMethodByStoreQuery"

  data class Data(
    val userPaymentMethodsByStore: UserPaymentMethodsByStore,
  ) : Query.Data {
    /**
     * storedCreditCards is a non-null list, so a user with no stored cards can only appear as an
     * empty list, never as null.
     */
    data class UserPaymentMethodsByStore(
      val storedCreditCards: List<StoredCreditCard>,
    ) {
      /**
       * One stored card, where only id, isDefault and pcidds are non-null. A card may therefore
       * lack brand, logo, expiry, label or last four digits, and code that shows a card must
       * handle each of those nulls.
       */
      data class StoredCreditCard(
        val brand: String?,
        val brandLogo: String?,
        val expiryMonth: String?,
        val expiryYear: String?,
        val id: String,
        val isDefault: Boolean,
        val label: String?,
        val lastFour: String?,
        val pcidds: PciDdsType,
      )
    }
  }

}
