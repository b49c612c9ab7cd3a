/*
 * Enumerates two outcomes, each holding its dollar-prefixed string in value.
 */
package com.briberel.analyst.trackers.sift.models

import androidx.annotation.Keep

@Keep
enum class Status(val value: String) {
    Success("\$success"),
    Failure("\$failure")
}
