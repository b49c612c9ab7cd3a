/*
 * Builds one flat string map for customer service. Customer fields come from MeQuery through
 * UserMetadataMapper, and device fields come from android.os.Build. Both are merged into one
 * mutable map.
 */
package io.renvanor.customer.feature.profile.customerservice.data

import android.os.Build

import androidx.compose.animation.core.I

import com.apollographql.apollo3.ApolloClient

import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceMetaSource
import io.renvanor.graphql.MeQuery
import io.renvanor.network.model.Result

class MetadataRepositoryImpl(
    private val apiClient: ApolloClient,
) : CustomerServiceMetaSource {

    suspend fun getMetadata(): Map<String, String> {
        val userMetaData = getUserMetadata()

        val deviceMetaData = mapOf(
            "os" to "Android",
            "osVersion" to "${Build.VERSION.SDK_INT}",
            "appVersion" to "20.10.1",
            "manufacturer" to Build.MANUFACTURER,
            "model" to "${Build.BRAND}-${Build.MODEL}",
        )

        val metaMap = mutableMapOf<String, String>()
        metaMap.putAll(userMetaData)
        // Device entries go in last, so they would replace user entries on any shared key. With
        // the keys shown, none overlap.
        metaMap.putAll(deviceMetaData)

        return metaMap
    }

    /**
     * Any result other than Result.Success yields an empty map. getMetadata then returns only the
     * five device entries.
     */
    private suspend fun getUserMetadata(): Map<String, String> =
        when (val result = apiClient.I(MeQuery(), mapper = UserMetadataMapper)) {
            is Result.Success -> result.value
            else -> emptyMap()
        }
}
