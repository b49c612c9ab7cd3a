/*
 * Converts the customer FAQ query response between JSON and its typed data. The outer adapter
 * reads or writes the single "customerFrequentlyAskedQuestions" key and hands the nested object to
 * CustomerFaqDataAdapter, which handles its one "link" value as an untyped value through
 * AnyAdapter. Both fromJson methods expect the reader to already be inside an object. Both toJson
 * methods write a name first, so the writer must already have an object open.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.CustomerFrequentlyAskedQuestionsQuery

object CustomerFaqAdapter : Adapter<CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData> {

    val FAQ_FIELDS = listOf("customerFrequentlyAskedQuestions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData {
        // This stays null until the key is seen. If the key is absent, the !! below throws
        // NullPointerException rather than building an incomplete result. A repeated key
        // overwrites the earlier value.
        var faqs: CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData.CustomerFrequentlyAskedQuestions? = null

        loop@ while (true) {
            when (reader.selectName(FAQ_FIELDS)) {
                // obj() wraps the nested adapter so the object's braces are consumed around it,
                // and the nested fromJson reads only the fields inside.
                0 -> faqs = CustomerFaqDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData(faqs!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData) {
        writer.name("customerFrequentlyAskedQuestions")
        // The braces are written here because CustomerFaqDataAdapter.toJson writes only the name
        // and value inside, which mirrors obj() on the read side.
        writer.beginObject()
        CustomerFaqDataAdapter.toJson(writer, customScalarAdapters, value.customerFrequentlyAskedQuestions)
        writer.endObject()
    }

    object CustomerFaqDataAdapter : Adapter<CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData.CustomerFrequentlyAskedQuestions> {

        val FAQ_LINK_FIELDS = listOf("link")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData.CustomerFrequentlyAskedQuestions {
            var link: Any? = null

            loop@ while (true) {
                when (reader.selectName(FAQ_LINK_FIELDS)) {
                    0 -> link = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData.CustomerFrequentlyAskedQuestions(link!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData.CustomerFrequentlyAskedQuestions
        ) {
            writer.name("link")
            AnyAdapter.toJson(writer, customScalarAdapters, value.link)
        }
    }
}
