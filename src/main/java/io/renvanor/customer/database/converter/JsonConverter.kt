package io.renvanor.customer.database.converter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Products written through ProductDaoImpl are read back through CartDaoImpl, and each builds its
 * own instance of this class, so both use this one Json configuration.
 */
class JsonConverter {

    // Lazily built Json instance used by the DAOs to (de)serialize stored products
    val json: Lazy<Json> = lazy { Json { encodeDefaults = true } }
}
