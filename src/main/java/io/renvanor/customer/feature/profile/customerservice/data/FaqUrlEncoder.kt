package io.renvanor.customer.feature.profile.customerservice.data

import io.renvanor.graphql.CustomerFrequentlyAskedQuestionsQuery

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Form-encodes the link: "a b/c" becomes "a+b%2Fc".
 */
internal object FaqUrlEncoder :
    (CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData?) -> String {
    // A missing link fails the cast with a NullPointerException, handled by the caller.
    override fun invoke(data: CustomerFrequentlyAskedQuestionsQuery.CustomerFrequentlyAskedQuestionsData?): String =
        URLEncoder.encode(
            data?.customerFrequentlyAskedQuestions?.link as String,
            StandardCharsets.UTF_8.toString()
        )
}
