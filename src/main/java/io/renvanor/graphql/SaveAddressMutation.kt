/*
 * Describes the SaveAddress GraphQL mutation, which sends one SaveAddressInput and reads back the
 * saved address. serializeVariables writes the input under the name "input", the name that the
 * document's $input variable refers to. SaveCustomerAddressAdapter parses the reply into Data,
 * whose nested Address implements the CustomerAddress fragment interface. rootField supplies the
 * selection tree used when reading the response, so the selection tree, the document string and
 * the Data classes must all list the same fields.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.SaveCustomerAddressAdapter
import io.renvanor.graphql.fragment.CustomerAddress
import io.renvanor.graphql.selections.CustomerAddressMutationSelections
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.SaveAddressInput
import io.renvanor.graphql.type.adapter.UserAddressInputAdapter

/**
 * Because this is a data class, two mutations with equal input are equal and hash alike.
 */
data class SaveAddressMutation(val input: SaveAddressInput) : io.renvanor.graphql.type.Mutation<SaveAddressMutation.Data> {
  override fun adapter(): Adapter<Data> = SaveCustomerAddressAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key must match the $input name declared in document; under any other key the required
    // variable would be missing from the request.
    writer.name("input")
    UserAddressInputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = Mutation.type
  ).selections(
      CustomerAddressMutationSelections.saveCustomerAddressFields
  ).build()

  override fun id(): String =
      "7d3d49e8b0cd21d1a917fd902295caec87a3e52740aaf2c8f498ef8bd3f0517d"

  override fun document(): String =
      "mutation SaveAddress(\$input: SaveAddressInput!) { saveCustomerAddress(input: \$input) { address { __typename ...CustomerAddress } } }  fragment CustomerAddress on CustomerAddress { id dravirelCode label street postalCode city country { name iso } location { latitude longitude } additionalInformation selected }"

  override fun name(): String = "SaveAddress"

  data class Data(val saveCustomerAddress: SaveCustomerAddress) : io.renvanor.graphql.type.Mutation.Data {
    data class SaveCustomerAddress(val address: Address) {
      /**
       * The fields follow the CustomerAddress fragment's selection, plus __typename; street and
       * location are the only fields declared non-null, and every other field may be null.
       */
      data class Address(
          val __typename: String,
          override val id: String?,
          override val dravirelCode: String?,
          override val label: String?,
          override val street: String,
          override val postalCode: String?,
          override val city: String?,
          override val country: Country?,
          override val location: Location,
          override val additionalInformation: String?,
          override val selected: Boolean?,
      ) : CustomerAddress {
        data class Country(
            override val name: String?,
            override val iso: String?,
        ) : CustomerAddress.Country

        data class Location(
            override val latitude: Double,
            override val longitude: Double,
        ) : CustomerAddress.Location
      }
    }
  }
}
