package io.renvanor.customer.feature.profile

import android.content.res.Resources
import com.dravirel.getgoodys.R

/**
 * Profile texts read from resources when first needed.
 */
class ProfileResources(private val resources: Resources) {
    /** Shown when a request fails without a reason of its own. */
    val defaultErrorMessage: Lazy<String> = lazy { resources.getString(R.string.common_error_something_wrong) }
}
