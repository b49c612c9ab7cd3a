/*
 * A source of flag values; a null from getFlag means no answer.
 */
package io.renvanor.featureflags.data

interface FeatureDataSource {
    suspend fun fetch()

    fun getFlag(id: String): Boolean?
}
