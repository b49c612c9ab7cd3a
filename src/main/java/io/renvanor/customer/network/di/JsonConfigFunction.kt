/*
 * Sets up JSON parsing to skip unknown keys and accept lenient, non-strict input.
 */
package io.renvanor.customer.network.di

import kotlinx.serialization.json.JsonBuilder

object JsonConfigFunction : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
}
