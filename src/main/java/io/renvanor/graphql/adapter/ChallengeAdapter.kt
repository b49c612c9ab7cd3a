/*
 * Converts the JSON of ChallengeQuery into ChallengeQuery.Data and back, using a tree of nested
 * adapter objects that mirrors the nested response types. Reading starts at ChallengeAdapter,
 * which hands the "challenge" object to ChallengeFieldsAdapter, which in turn passes each nested
 * member to the adapter nested inside it; obj() consumes each object's braces around the inner
 * fromJson, list() handles arrays and nullable() handles optional members. Each fromJson stores
 * fields in nullable locals in whatever order the JSON gives them and builds the result only after
 * the object ends, where !! turns a missing required field into an exception. Each toJson writes
 * names and values in a fixed order. Date-time and long scalars are converted by adapters the
 * caller registers in CustomScalarAdapters, which is passed unchanged down the whole tree.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.ChallengeQuery
import io.renvanor.graphql.ChallengeQuery.Data.Challenge
import io.renvanor.graphql.ChallengeQuery.Data.Challenge.ProfileScreenConfig.UserChallengeStage
import io.renvanor.graphql.ChallengeQuery.Data.Challenge.ProfileScreenConfig.UserChallengeStage.Texts
import io.renvanor.graphql.ChallengeQuery.Data.Challenge.Reward.Currency
import io.renvanor.graphql.type.ChallengeCompletionStage
import io.renvanor.graphql.type.ChallengeType
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.LongType
import java.time.Instant

/**
 * Reads and writes only the members of the data object, not its braces: it never calls beginObject
 * or endObject, so the caller must open the object before fromJson or toJson and close it
 * afterwards.
 */
object ChallengeAdapter : Adapter<ChallengeQuery.Data> {
    /**
     * Only one field is selected at the root; selectName returns 0 for "challenge", and the when
     * treats any other result as the end of the object.
     */
    val RESPONSE_NAMES = listOf("challenge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChallengeQuery.Data {
        var challenge: Challenge? = null

        // Loops until selectName reports no further listed name; if "challenge" appears twice, the
        // later value overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The value must be a JSON object: unlike the optional members further down, no
                // nullable() is applied here.
                0 -> challenge = ChallengeFieldsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object ended without a "challenge" member, challenge is still null and !! throws
        // NullPointerException instead of returning partial data.
        return ChallengeQuery.Data(challenge!!)
    }

    /**
     * Writes the single member as a name followed by its value, the same pattern used throughout;
     * the caller supplies the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChallengeQuery.Data) {
        writer.name("challenge")
        ChallengeFieldsAdapter.obj().toJson(writer, customScalarAdapters, value.challenge)
    }

    // ChallengeFields
    object ChallengeFieldsAdapter : Adapter<Challenge> {
        /**
         * The index in this list is what selectName returns and what each when branch below is
         * keyed on, so the order here and the branch numbers must change together. For example,
         * "reward" is at index 10 and lands in RewardAdapter; inserting a name before it would
         * shift it to 11 and send it to userChallengeDetails.
         */
        val RESPONSE_NAMES =
            listOf(
                "__typename", "id", "name", "type", "isActive", "startDate", "endDate", "tncURL", "totalSteps",
                "profileScreenConfig", "reward", "userChallengeDetails", "basketConfig", "splashScreenConfig"
            )

        /**
         * Fields may arrive in any order; each is stored in a nullable local, and the Challenge is
         * only constructed after the loop, once the whole object has been read.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Challenge {
            var __typename: String? = null
            var id: String? = null
            var name: String? = null
            var type: ChallengeType? = null
            var isActive: Boolean? = null
            var startDate: Instant? = null
            var endDate: Instant? = null
            var tncURL: String? = null
            var totalSteps: Int? = null
            var profileScreenConfig: Challenge.ProfileScreenConfig? = null
            var reward: Challenge.Reward? = null
            var userChallengeDetails: Challenge.UserChallengeDetails? = null
            var basketConfig: Challenge.BasketConfig? = null
            var splashScreenConfig: Challenge.SplashScreenConfig? = null

            // The labelled break leaves the while loop, not just the when, as soon as selectName
            // returns a value outside 0..13.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> {
                        // Enum values are read as plain strings rather than through an adapter,
                        // and !! means a JSON null for type throws here.
                        val rawValue = reader.nextString()!!
                        // Unrecognised raw values map to UNKNOWN__
                        type = ChallengeType.values().firstOrNull { it.rawValue == rawValue } ?: ChallengeType.UNKNOWN__
                    }
                    4 -> isActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // startDate and endDate use whatever Instant adapter the caller registered for
                    // DateTimeType in customScalarAdapters, so the accepted text format is decided
                    // there and not in this file.
                    5 -> startDate = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).fromJson(reader, customScalarAdapters)
                    6 -> endDate = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).fromJson(reader, customScalarAdapters)
                    7 -> tncURL = StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> totalSteps = IntAdapter.fromJson(reader, customScalarAdapters)
                    // profileScreenConfig, userChallengeDetails and splashScreenConfig are
                    // optional: nullable() turns a JSON null into null, and the constructor below
                    // passes them without !!, so they also stay null when the member is absent.
                    9 -> profileScreenConfig = ProfileScreenConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // reward and basketConfig have no nullable() and are forced with !! below, so
                    // the response must carry both of them as objects.
                    10 -> reward = RewardAdapter.obj().fromJson(reader, customScalarAdapters)
                    11 -> userChallengeDetails = UserChallengeDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    12 -> basketConfig = BasketConfigAdapter.obj().fromJson(reader, customScalarAdapters)
                    13 -> splashScreenConfig = SplashScreenFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Each required field is forced with !!, and arguments are evaluated left to right, so
            // the first one still null throws NullPointerException. For example, a response
            // lacking tncURL fails here even if every other member was read.
            return Challenge(
                __typename = __typename!!,
                id = id!!,
                name = name!!,
                type = type!!,
                isActive = isActive!!,
                startDate = startDate!!,
                endDate = endDate!!,
                tncURL = tncURL!!,
                totalSteps = totalSteps!!,
                profileScreenConfig = profileScreenConfig,
                reward = reward!!,
                userChallengeDetails = userChallengeDetails,
                basketConfig = basketConfig!!,
                splashScreenConfig = splashScreenConfig
            )
        }

        /**
         * Writes members in the fixed order of RESPONSE_NAMES, whatever order they were read in,
         * and writes optional members even when they are null, as JSON null through the nullable()
         * wrappers.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Challenge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("type")
            // type is written as its rawValue. A value read as UNKNOWN__ is written with
            // UNKNOWN__'s own rawValue, because the original unrecognised string was not kept.
            writer.value(value.type.rawValue)
            writer.name("isActive")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
            writer.name("startDate")
            // Dates go back out through the same registered DateTimeType adapter used for reading,
            // so a round trip depends on that adapter writing what it reads.
            customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).toJson(writer, customScalarAdapters, value.startDate)
            writer.name("endDate")
            customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).toJson(writer, customScalarAdapters, value.endDate)
            writer.name("tncURL")
            StringAdapter.toJson(writer, customScalarAdapters, value.tncURL)
            writer.name("totalSteps")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalSteps)
            writer.name("profileScreenConfig")
            ProfileScreenConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profileScreenConfig)
            writer.name("reward")
            RewardAdapter.obj().toJson(writer, customScalarAdapters, value.reward)
            writer.name("userChallengeDetails")
            UserChallengeDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userChallengeDetails)
            writer.name("basketConfig")
            BasketConfigAdapter.obj().toJson(writer, customScalarAdapters, value.basketConfig)
            writer.name("splashScreenConfig")
            SplashScreenFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.splashScreenConfig)
        }

        // ProfileScreenConfig
        object ProfileScreenConfigAdapter : Adapter<Challenge.ProfileScreenConfig> {
            /**
             * Unlike most adapters here, this selection has no __typename, so only index 0 exists.
             */
            val RESPONSE_NAMES = listOf("userChallengeStages")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Challenge.ProfileScreenConfig {
                // The local has a different name from the userChallengeStages member it fills; the
                // constructor call below connects the two by parameter name.
                var challengeStages: List<UserChallengeStage>? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // list() reads a JSON array and applies StageAdapter.obj() to each
                        // element, so every element must be an object. An empty array gives an
                        // empty list, while a missing member leaves challengeStages null and fails
                        // at the !! below.
                        0 -> challengeStages = StageAdapter.obj().list().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return Challenge.ProfileScreenConfig(
                    userChallengeStages = challengeStages!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Challenge.ProfileScreenConfig) {
                writer.name("userChallengeStages")
                // Writes the stages as a JSON array in list order, with each element as its own
                // object.
                StageAdapter.obj().list().toJson(writer, customScalarAdapters, value.userChallengeStages)
            }

            // UserChallengeStage
            object StageAdapter : Adapter<UserChallengeStage> {
                /**
                 * texts sits at index 2 and is required, so a stage without it cannot be built.
                 */
                val RESPONSE_NAMES = listOf("__typename", "name", "texts")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserChallengeStage {
                    var __typename: String? = null
                    var name: ChallengeCompletionStage? = null
                    var texts: Texts? = null

                    // Uses the same read-until-unlisted loop as the other adapters, only with the
                    // label l.
                    l@ while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> {
                                // The string is compared by exact equality in a linear search over
                                // values(), so a difference in case also falls through to the
                                // fallback. A JSON null throws at !! before the search runs.
                                val rawValue = reader.nextString()!!
                                // Unrecognised raw values map to UNKNOWN__
                                name = ChallengeCompletionStage.values().firstOrNull { it.rawValue == rawValue }
                                    ?: ChallengeCompletionStage.UNKNOWN__
                            }
                            // texts is one nested object, which StageTextAdapter reads through
                            // obj() so that its braces are consumed.
                            2 -> texts = StageTextAdapter.obj().fromJson(reader, customScalarAdapters)
                            else -> break@l
                        }
                    }
                    return UserChallengeStage(
                        __typename = __typename!!,
                        name = name!!,
                        texts = texts!!
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserChallengeStage) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("name")
                    // As with Challenge.type, the enum is written directly on the writer as its
                    // rawValue string.
                    writer.value(value.name.rawValue)
                    writer.name("texts")
                    StageTextAdapter.obj().toJson(writer, customScalarAdapters, value.texts)
                }

                // Texts
                object StageTextAdapter : Adapter<Texts> {
                    /**
                     * completionText is the only selection; there is no __typename here.
                     */
                    val RESPONSE_NAMES = listOf("completionText")

                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Texts {
                        var completionText: String? = null

                        loop@ while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> completionText = StringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break@loop
                            }
                        }
                        // A Texts object without completionText throws NullPointerException here.
                        return Texts(
                            completionText = completionText!!
                        )
                    }

                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Texts) {
                        writer.name("completionText")
                        StringAdapter.toJson(writer, customScalarAdapters, value.completionText)
                    }
                }
            }
        }

        // Challenge.Reward
        object RewardAdapter : Adapter<Challenge.Reward> {
            /**
             * The constructor parameter externalPromoCode is filled from the local promoCode,
             * which is read at index 3.
             */
            val RESPONSE_NAMES = listOf("__typename", "deliveryDate", "value", "externalPromoCode", "currency")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Challenge.Reward {
                var __typename: String? = null
                var deliveryDate: Instant? = null
                var value: String? = null
                var promoCode: String? = null
                var currency: Currency? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // deliveryDate uses the same registered DateTimeType adapter as the
                        // challenge dates.
                        1 -> deliveryDate = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).fromJson(reader, customScalarAdapters)
                        // The reward's value is kept as a String, unlike Currency.value, which is
                        // read as a Long through the LongType scalar.
                        2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> promoCode = StringAdapter.fromJson(reader, customScalarAdapters)
                        // Resolves to RewardAdapter.MoneyAdapter, the nested object that builds
                        // Currency.
                        4 -> currency = MoneyAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // All five reward members are required; none of them is wrapped in nullable().
                return Challenge.Reward(
                    __typename = __typename!!,
                    deliveryDate = deliveryDate!!,
                    value = value!!,
                    externalPromoCode = promoCode!!,
                    currency = currency!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Challenge.Reward) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("deliveryDate")
                customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).toJson(writer, customScalarAdapters, value.deliveryDate)
                writer.name("value")
                StringAdapter.toJson(writer, customScalarAdapters, value.value)
                writer.name("externalPromoCode")
                StringAdapter.toJson(writer, customScalarAdapters, value.externalPromoCode)
                writer.name("currency")
                // Writes through the same MoneyAdapter that reads currency, so the nested currency
                // object has the same shape in both directions.
                MoneyAdapter.obj().toJson(writer, customScalarAdapters, value.currency)
            }

            // Currency
            object MoneyAdapter : Adapter<Currency> {
                /**
                 * Uses the same six names and indices as BasketConfigAdapter.MoneyAdapter, but the
                 * two lists are separate, so changing one does not change the other.
                 */
                val RESPONSE_NAMES = listOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Currency {
                    var __typename: String? = null
                    // currencyCode is typed Any because AnyAdapter accepts any JSON value, so it
                    // may hold a String, a number, a Boolean, a Map or a List depending on the
                    // response.
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null
                    // This loop uses a plain break; inside a when within a while, that leaves the
                    // while, which has the same effect as the labelled breaks elsewhere.
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            // value comes through the caller-registered adapter for LongType,
                            // while unsafeValue below uses the built-in DoubleAdapter. Both are
                            // required and are stored side by side, with no check that they agree.
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // All six members are forced with !!, so a currency object must carry every
                    // one of them.
                    return Currency(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Currency) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("currencyCode")
                    // AnyAdapter writes back whatever type currencyCode holds; for example, a Map
                    // that was read from an object is written as an object again.
                    AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                    writer.name("precision")
                    IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                    writer.name("value")
                    customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
                    writer.name("unsafeValue")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                    writer.name("formatted")
                    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                }
            }
        }

        // UserChallengeDetails
        object UserChallengeDetailsAdapter : Adapter<Challenge.UserChallengeDetails> {
            /**
             * The whole object is optional at the Challenge level, but its three names keep fixed
             * indices like every other table here.
             */
            val RESPONSE_NAMES = listOf("__typename", "completedSteps", "challengeCompleted")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Challenge.UserChallengeDetails {
                var __typename: String? = null
                var completedSteps: Int? = null
                var challengeCompleted: Boolean? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> completedSteps = IntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> challengeCompleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // UserChallengeDetails itself may be null, but once the object is present, all
                // three of its members are required.
                return Challenge.UserChallengeDetails(
                    __typename = __typename!!,
                    completedSteps = completedSteps!!,
                    challengeCompleted = challengeCompleted!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Challenge.UserChallengeDetails) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("completedSteps")
                IntAdapter.toJson(writer, customScalarAdapters, value.completedSteps)
                writer.name("challengeCompleted")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.challengeCompleted)
            }
        }

        // Challenge.BasketConfig
        object BasketConfigAdapter : Adapter<Challenge.BasketConfig> {
            /**
             * currency at index 2 is read by this adapter's own nested MoneyAdapter, which
             * produces Challenge.BasketConfig.Currency, a different type from the reward's
             * Currency.
             */
            val RESPONSE_NAMES = listOf("__typename", "minimumBasketValue", "currency")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Challenge.BasketConfig {
                var __typename: String? = null
                var minimumBasketValue: Double? = null
                var currency: Challenge.BasketConfig.Currency? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // minimumBasketValue is a Double read by DoubleAdapter, unlike the Long
                        // used for the currency's value.
                        1 -> minimumBasketValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        // Resolves to BasketConfigAdapter.MoneyAdapter, the nearest nested object
                        // of that name, which builds Currency. RewardAdapter's MoneyAdapter
                        // is not used here, despite the shared name.
                        2 -> currency = MoneyAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return Challenge.BasketConfig(
                    __typename = __typename!!,
                    minimumBasketValue = minimumBasketValue!!,
                    currency = currency!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Challenge.BasketConfig) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("minimumBasketValue")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.minimumBasketValue)
                writer.name("currency")
                // Resolves to BasketConfigAdapter.MoneyAdapter, as on the read side, so the
                // written shape matches what fromJson expects.
                MoneyAdapter.obj().toJson(writer, customScalarAdapters, value.currency)
            }

            // Challenge.BasketConfig.Currency
            object MoneyAdapter : Adapter<Challenge.BasketConfig.Currency> {
                /**
                 * The body below mirrors RewardAdapter.MoneyAdapter field for field and differs
                 * only in the Kotlin type it builds.
                 */
                val RESPONSE_NAMES = listOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Challenge.BasketConfig.Currency {
                    var __typename: String? = null
                    // Typed Any for the same reason as in the reward currency: AnyAdapter keeps
                    // the raw JSON shape of currencyCode.
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Built only after the loop; if any of the six members is missing, the
                    // constructor call throws NullPointerException.
                    return Challenge.BasketConfig.Currency(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Challenge.BasketConfig.Currency) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("currencyCode")
                    AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                    writer.name("precision")
                    IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                    writer.name("value")
                    // The Long value goes out through the registered LongType adapter, matching
                    // fromJson.
                    customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
                    writer.name("unsafeValue")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                    writer.name("formatted")
                    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                }
            }
        }

        // Challenge.SplashScreenConfig
        object SplashScreenFieldsAdapter : Adapter<Challenge.SplashScreenConfig> {
            /**
             * lines is the only member; the splash screen object has no __typename selection.
             */
            val RESPONSE_NAMES = listOf("lines")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Challenge.SplashScreenConfig {
                var splashScreenLines: List<String>? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // StringAdapter.list() reads a JSON array of strings into a List<String>
                        // whose elements are not nullable; an empty array yields an empty list.
                        0 -> splashScreenLines = StringAdapter.list().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // If the object is present but lacks lines, splashScreenLines is null and !!
                // throws, even though the splash screen config as a whole is optional.
                return Challenge.SplashScreenConfig(
                    lines = splashScreenLines!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Challenge.SplashScreenConfig) {
                writer.name("lines")
                // Writes the lines back as an array in the same order.
                StringAdapter.list().toJson(writer, customScalarAdapters, value.lines)
            }
        }
    }
}
