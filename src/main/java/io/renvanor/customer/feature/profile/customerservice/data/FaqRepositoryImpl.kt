package io.renvanor.customer.feature.profile.customerservice.data

import androidx.compose.animation.core.I

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceTokenSource
import io.renvanor.graphql.CustomerFrequentlyAskedQuestionsQuery
import io.renvanor.network.model.Result

import java.io.UnsupportedEncodingException
import java.nio.charset.IllegalCharsetNameException

internal class FaqRepositoryImpl(
    private val apolloClient: ApolloClient,
) : CustomerServiceTokenSource {
    /**
     * Each caught failure is logged and becomes HttpFail; any other exception reaches the caller.
     */
    override suspend fun fetchToken(): Result<String> = try {
        apolloClient.I(CustomerFrequentlyAskedQuestionsQuery(), mapper = FaqUrlEncoder)
    } catch (e: NullPointerException) {
        timber.log.a.a_7.d("Faq url is null", emptyArray<Any>(), e)
        Result.Error.HttpFail()
    } catch (e: IllegalCharsetNameException) {
        timber.log.a.a_7.d("Issue while encoding faq URL", emptyArray<Any>(), e)
        Result.Error.HttpFail()
    } catch (e: UnsupportedEncodingException) {
        timber.log.a.a_7.d("Issue while encoding faq URL", emptyArray<Any>(), e)
        Result.Error.HttpFail()
    }
}
