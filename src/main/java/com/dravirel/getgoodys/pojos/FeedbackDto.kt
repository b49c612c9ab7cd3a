/*
 * Carries order feedback data: the order and store, the ordered items, and lists of positive and
 * negative predefined feedback.
 */
package com.dravirel.getgoodys.pojos

data class FeedbackDto(
        var orderUid: String,
        var storeId: String,
        var storeName: String,
        var completionTime: String? = null,
        var items: List<FeedbackDtoItem>? = null,
        var positiveFeedback: List<PredefinedFeedback>?,
        var negativeFeedback: List<PredefinedFeedback>?
) : ResponseBean() {

    class FeedbackDtoItem(var id: String, var label: String, var imageUrl: String?)
}
