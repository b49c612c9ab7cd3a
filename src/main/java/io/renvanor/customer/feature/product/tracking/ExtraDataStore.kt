package io.renvanor.customer.feature.product.tracking

class ExtraDataStore {

    private val extraDataBySource = mutableMapOf<String, Map<String, String>>()

    fun setExtraData(source: String, extraData: Map<String, String>) {
        // Replaces any earlier map for the same source; last write wins.
        extraDataBySource[source] = extraData
    }

    fun getExtraData(source: String): Map<String, String> {
        return extraDataBySource.getOrDefault(source, emptyMap())
    }
}
