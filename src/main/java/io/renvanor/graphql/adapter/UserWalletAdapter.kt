/*
 * Converts the user-wallet query response between JSON and UserWalletQuery.Data through three
 * nested adapters: userWallet, then amount, then the formatted string. Each fromJson collects its
 * single field by its index in RESPONSE_NAMES. Each toJson writes the field name and then passes
 * the value one level down, with ObjectAdapter wrapping each nested object. Every level is
 * required, so a missing field at any depth ends in an exception.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.UserWalletQuery

object UserWalletAdapter : Adapter<UserWalletQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "userWallet"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserWalletQuery.Data {
    var _userWallet: UserWalletQuery.Data.UserWallet? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ObjectAdapter enters the nested JSON object, lets WalletAdapter read its fields and then
        // leaves it, so this loop resumes at the outer level.
        0 -> _userWallet = ObjectAdapter(WalletAdapter, false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Without "userWallet" in the response, `!!` throws NullPointerException.
    return UserWalletQuery.Data(userWallet = _userWallet!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserWalletQuery.Data
  ) {
    writer.name("userWallet")
    ObjectAdapter(WalletAdapter, false).toJson(writer, customScalarAdapters, value.userWallet)
  }

  object WalletAdapter : Adapter<UserWalletQuery.Data.UserWallet> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserWalletQuery.Data.UserWallet {
      var _amount: UserWalletQuery.Data.UserWallet.Amount? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The amount object is parsed the same way, one level deeper, by AmountAdapter.
          0 -> _amount = ObjectAdapter(AmountAdapter, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A wallet object lacking "amount" fails here instead of producing a partial wallet.
      return UserWalletQuery.Data.UserWallet(amount = _amount!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserWalletQuery.Data.UserWallet
    ) {
      writer.name("amount")
      ObjectAdapter(AmountAdapter, false).toJson(writer, customScalarAdapters, value.amount)
    }

    object AmountAdapter : Adapter<UserWalletQuery.Data.UserWallet.Amount> {
      val RESPONSE_NAMES: List<String> = listOf(
        "formatted"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          UserWalletQuery.Data.UserWallet.Amount {
        var _formatted: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // For example, {"formatted": "12.50"} stores the string "12.50" exactly as sent.
            0 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing "formatted" field makes `!!` throw, so Amount always carries a string.
        return UserWalletQuery.Data.UserWallet.Amount(formatted = _formatted!!)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserWalletQuery.Data.UserWallet.Amount
      ) {
        writer.name("formatted")
        // Writes the stored string unchanged, so reading and then writing keeps the same text.
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
      }
    }
  }
}
