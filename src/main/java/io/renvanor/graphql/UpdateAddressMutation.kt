/*
 * Describes a GraphQL mutation that sends an UpdateAddressInput as $input and reads back the
 * stored address. AddressUserInputAdapter writes the input, and document() selects the
 * CustomerAddress fragment on the returned address. UpdateCustomerAddressAdapter parses the reply
 * into UpdateAddressData, and rootField() carries the same selection rooted at Mutation.type.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.UpdateCustomerAddressAdapter
import io.renvanor.graphql.selections.AddressSelections
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.UpdateAddressInput
import io.renvanor.graphql.type.adapter.AddressUserInputAdapter

/**
 * Updates one stored address and returns it as the server keeps it, the counterpart of
 * SaveAddressMutation. UpdateCustomerAddressAdapter reads and writes UpdateAddressData.
 */
data class UpdateAddressMutation(val input: UpdateAddressInput) : io.renvanor.graphql.type.Mutation<UpdateAddressMutation.UpdateAddressData> {
  /**
   * obj() supplies the braces around the data object, so UpdateCustomerAddressAdapter reads only
   * the fields.
   */
  override fun adapter(): Adapter<UpdateAddressData> = UpdateCustomerAddressAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key must stay "input" to match the $input variable declared in document().
    writer.name("input")
    // obj() writes the input as a nested JSON object under the key.
    AddressUserInputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  /**
   * AddressSelections.updateCustomerAddressFields has to describe the same fields as document().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = Mutation.type
  ).selections(
      AddressSelections.updateCustomerAddressFields
  ).build()

  /**
   * SHA-256 of document(), the id Apollo sends with it.
   */
  override fun id(): String =
      "051dba29e8a636012e31044333676e8c0bdd098a73333059268c1f9cd998652c"

  /**
   * The CustomerAddress fragment text here repeats the one in RenewLegacyTokenMutation. Each
   * document carries its own copy, so editing one leaves the other unchanged.
   */
  override fun document(): String =
      "mutation UpdateAddress(\$input: UpdateAddressInput!) { updateCustomerAddress(input: \$input) { address { __typename ...CustomerAddress } } }  fragment CustomerAddress on CustomerAddress { id dravirelCode label street postalCode city country { name iso } location { latitude longitude } additionalInformation selected }"

  /**
   * UpdateAddress matches the operation name in document().
   */
  override fun name(): String = "UpdateAddress"

  /**
   * The property name matches the root field updateCustomerAddress.
   */
  data class UpdateAddressData(
    val updateCustomerAddress: UpdateCustomerAddress,
  ) : io.renvanor.graphql.type.Mutation.Data {
    /**
     * address is non-null, so a reply without it cannot be represented.
     */
    data class UpdateCustomerAddress(
      val address: CustomerAddress,
    ) {
      /**
       * The JSON key dravirelCode is kept as addressCode.
       */
      data class CustomerAddress(
        val typename: String,
        val id: String?,
        val addressCode: String?,
        val label: String?,
        val street: String,
        val postalCode: String?,
        val city: String?,
        val country: CustomerAddressCountry?,
        val location: CustomerAddressLocation,
        val additionalInformation: String?,
        val selected: Boolean?,
      ) {
        /**
         * The country name and iso code may each be null.
         */
        data class CustomerAddressCountry(
          val name: String?,
          val iso: String?,
        )

        /**
         * Both coordinates are required.
         */
        data class CustomerAddressLocation(
          val latitude: Double,
          val longitude: Double,
        )
      }
    }
  }
}
