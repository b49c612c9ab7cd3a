package io.renvanor.customer.feature.product.tracking

class ExtraDataStore {

    private val extraDataBySource = mutableMapOf<String, Map<String, String>>()

    fun setExtraData(source: String, extraData: Map<String, String>) {
        // Replaces any earlier map for the same source; last write wins.
        extraDataBySource[source] = extraData
    }

    // The cart view model's form: a product's index in its list, under "index".
    fun update(source: String, index: Int) = setExtraData(source, mapOf("index" to index.toString()))

    fun getExtraData(source: String): Map<String, String> {
        return extraDataBySource.getOrDefault(source, emptyMap())
    }
}
