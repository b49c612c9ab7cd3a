package io.renvanor.customer.feature.product.tracking

class ExtraDataStore {

    private val extraDataBySource = mutableMapOf<String, Map<String, String>>()

    fun setExtraData(source: String, extraData: Map<String, String>) {
        // Replaces any earlier map for the same source; last write wins.
        extraDataBySource[source] = extraData
    }

    // The cart view model's form: a product's index in its list, under "index".
    fun update(source: String, index: Int) = setExtraData(source, mapOf("index" to index.toString()))

    // The product page's and the see-all list's names for setExtraData.
    fun track(source: String, extraData: Map<String, String>) = setExtraData(source, extraData)
    fun setMetaData(source: String, extraData: Map<String, String>) = setExtraData(source, extraData)

    fun getExtraData(source: String): Map<String, String> {
        return extraDataBySource.getOrDefault(source, emptyMap())
    }
}
