/*
 * Converts the SaveDeliveryInstructionsMutation response into its Data model and back. The root
 * adapter reads the saveDeliveryInstructions object through DeliveryInstructionsAdapter. That
 * adapter reads a type name, three flags, a note and a nested UnavailableInstructions object,
 * which its own adapter handles. Every field at every level is required: each fromJson forces its
 * locals with !!, so one missing key anywhere fails the whole parse. Each toJson writes fields in
 * its FIELD_NAMES order.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.SaveDeliveryInstructionsMutation

object SaveDeliveryInstructionsAdapter : Adapter<SaveDeliveryInstructionsMutation.Data> {
    val FIELD_NAMES = listOf("saveDeliveryInstructions")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDeliveryInstructionsMutation.Data {
        var _saveDeliveryInstructions: SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _saveDeliveryInstructions = DeliveryInstructionsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without saveDeliveryInstructions throws NullPointerException here, after the
        // loop has consumed whatever other names were present.
        return SaveDeliveryInstructionsMutation.Data(_saveDeliveryInstructions!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDeliveryInstructionsMutation.Data) {
        writer.name("saveDeliveryInstructions")
        DeliveryInstructionsAdapter.obj().toJson(writer, customScalarAdapters, value.saveDeliveryInstructions)
    }

    object DeliveryInstructionsAdapter : Adapter<SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions> {
        /**
         * The branch numbers 0 to 5 in fromJson follow this order: "note" at index 4 goes to
         * StringAdapter, and "unavailableInstructions" at index 5 goes to the nested adapter.
         */
        val FIELD_NAMES = listOf("__typename", "callWhenArrive", "dontRingBell", "leaveAtDoor", "note", "unavailableInstructions")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions {
            // These locals lack the underscore prefix, so typename here feeds the constructor
            // parameter named __typename.
            var typename: String? = null
            var callWhenArrive: Boolean? = null
            var dontRingBell: Boolean? = null
            var leaveAtDoor: Boolean? = null
            var note: String? = null
            var unavailableInstructions: SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions.UnavailableInstructions? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> callWhenArrive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> dontRingBell = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> leaveAtDoor = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> note = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> unavailableInstructions = UnavailableInstructionsAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All six fields must be present; a response missing only note still throws at note!!,
            // even after all three flags were read.
            return SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions(__typename = typename!!, callWhenArrive = callWhenArrive!!, dontRingBell = dontRingBell!!, leaveAtDoor = leaveAtDoor!!, note = note!!, unavailableInstructions = unavailableInstructions!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("callWhenArrive")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.callWhenArrive)
            writer.name("dontRingBell")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.dontRingBell)
            writer.name("leaveAtDoor")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.leaveAtDoor)
            writer.name("note")
            StringAdapter.toJson(writer, customScalarAdapters, value.note)
            writer.name("unavailableInstructions")
            // obj() supplies the braces of the nested object, because
            // UnavailableInstructionsAdapter.toJson emits only the name and value inside it.
            UnavailableInstructionsAdapter.obj().toJson(writer, customScalarAdapters, value.unavailableInstructions)
        }

        object UnavailableInstructionsAdapter : Adapter<SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions.UnavailableInstructions> {
            val FIELD_NAMES = listOf("leaveAtDoor")
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions.UnavailableInstructions {
                var _leaveAtDoor: Boolean? = null
                while (true) {
                    when (reader.selectName(FIELD_NAMES)) {
                        0 -> _leaveAtDoor = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // This nested leaveAtDoor is a separate flag from the top-level leaveAtDoor; it is
                // also required, and a missing one throws at !!.
                return SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions.UnavailableInstructions(_leaveAtDoor!!)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveDeliveryInstructionsMutation.Data.SaveDeliveryInstructions.UnavailableInstructions) {
                writer.name("leaveAtDoor")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.leaveAtDoor)
            }
        }
    }
}
