/*
 * Converts the data of ChallengeEligibilityQuery between JSON and Kotlin objects. The outer
 * adapter reads or writes one field, challengeEligibility, as a JSON array and hands each element
 * to the nested item adapter. The item adapter reads or writes a single id string. On reading,
 * each level builds its result only after its loop over names ends, and each level requires its
 * one field to be present.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.facebook.internal.security.b
import io.renvanor.graphql.ChallengeEligibilityQuery
import java.io.IOException

object ChallengeEligibilityListAdapter : Adapter<ChallengeEligibilityQuery.Data> {
  /**
   * selectName returns a name's position in this list, so the branch numbered 0 in fromJson relies
   * on challengeEligibility being at position 0.
   */
  val RESPONSE_NAMES: List<String> = b.M("challengeEligibility")

  @Throws(IOException::class)
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChallengeEligibilityQuery.Data
  ) {
    writer.name("challengeEligibility")
    // obj() gives each element its own object braces and list() wraps the elements in an array, so
    // two items are written as an array of two objects with one id each.
    ChallengeEligibilityItemAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.challengeEligibility)
  }

  @Throws(IOException::class)
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): ChallengeEligibilityQuery.Data {
    var challengeEligibility: List<ChallengeEligibilityQuery.Data.ChallengeEligibility>? = null

    // Any result other than 0 ends the loop, and the local stays null if the field never appeared.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> challengeEligibility = ChallengeEligibilityItemAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // The !! throws NullPointerException when challengeEligibility was absent, so a response
    // without this field fails instead of producing a result.
    return ChallengeEligibilityQuery.Data(
        challengeEligibility = challengeEligibility!!
    )
  }

  object ChallengeEligibilityItemAdapter :
      Adapter<ChallengeEligibilityQuery.Data.ChallengeEligibility> {
    val RESPONSE_NAMES: List<String> = b.M(
        "id",
    )

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChallengeEligibilityQuery.Data.ChallengeEligibility
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChallengeEligibilityQuery.Data.ChallengeEligibility {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required: an element object without an id makes the !! throw NullPointerException.
      return ChallengeEligibilityQuery.Data.ChallengeEligibility(
          id = id!!
      )
    }
  }
}
