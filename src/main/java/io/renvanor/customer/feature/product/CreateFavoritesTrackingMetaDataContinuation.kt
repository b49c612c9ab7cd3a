package io.renvanor.customer.feature.product

class CreateFavoritesTrackingMetaDataContinuation(
    val model: ProductDetailsViewModel
) {
    var spilledViewModel: ProductDetailsViewModel? = null
    var spilledString: String? = null
    var result: Any? = null
    var label: Int = 0

    // Resumes createFavoritesTrackingMetaData; the sign bit of the label marks the call as a resumption
    suspend fun invokeSuspend(result: Any?): Any? {
        // Stored before the call so the resumed function can read it.
        this.result = result
        // OR only sets the sign bit, so the lower bits of label stay as they were.
        label = label or Int.MIN_VALUE
        return model.createFavoritesTrackingMetaData(this)
    }
}
