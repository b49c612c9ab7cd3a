/*
 * Supplies the user id and attributes used for flag targeting.
 */
package io.renvanor.featureflags.optimizely

interface PropertyProvider {
    suspend fun refresh()
    fun getAttributes(): MutableMap<String, String>
    fun getUserId(): String
}
