package analytics.models

import kotlinx.serialization.json.JsonBuilder

// Json setup that also writes properties still holding their default values.
internal object ProductJsonConfig : Function1<JsonBuilder, Unit> {
    override fun invoke(builder: JsonBuilder) {
        // Without this, category "product" and null-defaulted fields would be omitted from the
        // output.
        builder.encodeDefaults = true
    }
}
