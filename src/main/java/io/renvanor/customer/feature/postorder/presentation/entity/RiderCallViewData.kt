/*
 * Rider contact data for the view; both secondary constructors fix the rider label resource, so
 * callers supply only the name and the two call flags.
 */
package io.renvanor.customer.feature.postorder.presentation.entity

import androidx.annotation.StringRes
import com.dravirel.getgoodys.R

data class RiderCallViewData(
    val canCallRider: Boolean,
    val riderName: String,
    @StringRes val riderTextRes: Int,
    val enableCallButton: Boolean
) {
    /**
     * The no-argument form fills a fixed sample name, with calling and the button both enabled.
     */
    constructor() : this(
        riderName = "Jamie D.",
        canCallRider = true,
        enableCallButton = true
    )
    constructor(
        riderName: String,
        canCallRider: Boolean,
        enableCallButton: Boolean
    ) : this(
        canCallRider = canCallRider,
        riderName = riderName,
        riderTextRes = R.string.post_order_call_rider_rider_rank,
        enableCallButton = enableCallButton
    )
}
