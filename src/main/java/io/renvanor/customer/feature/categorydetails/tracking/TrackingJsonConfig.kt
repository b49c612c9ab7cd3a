package io.renvanor.customer.feature.categorydetails.tracking

import kotlinx.serialization.json.Json

/**
 * One internal Json instance whose builder sets encodeDefaults to true.
 */
internal val json =
    Json {
        encodeDefaults =
            true
    }
