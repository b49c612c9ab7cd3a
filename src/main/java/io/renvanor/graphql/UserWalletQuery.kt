/*
 * Describes the UserWallet GraphQL query. A WalletInput is sent as the wallet variable, and the
 * reply's userWallet.amount.formatted string is parsed into Data via UserWalletAdapter.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.UserWalletAdapter
import io.renvanor.graphql.selections.UserWalletSelections
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.WalletInput
import io.renvanor.graphql.type.adapter.StoreIdAdapter

data class UserWalletQuery(
  val wallet: WalletInput,
) : Query<UserWalletQuery.Data> {
  override fun adapter(): Adapter<Data> = ObjectAdapter(UserWalletAdapter, false)

  /**
   * Writes "wallet" as an object whose fields come from StoreIdAdapter; without the beginObject
   * and endObject calls here, the variable would not be a JSON object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("wallet")
    writer.beginObject()
    StoreIdAdapter.toJson(writer, customScalarAdapters, wallet)
    writer.endObject()
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", QueryType.type).selections(UserWalletSelections.__userWalletFields).build()

  override fun id(): String =
      "bc303ebc522dec85ad10c80b8fcc8b7b6bff130a7ac640aa251d656050ff133a"

  override fun document(): String =
      "query UserWallet(\$wallet: WalletInput!) { userWallet(wallet: \$wallet) { amount { formatted } } }"

  override fun name(): String = "UserWallet"

  data class Data(
    val userWallet: UserWallet,
  ) : Query.Data {
    data class UserWallet(
      val amount: Amount,
    ) {
      /**
       * Only the formatted text of the amount is selected, so Data carries no raw number to
       * compute with.
       */
      data class Amount(
        val formatted: String,
      )
    }
  }

}
