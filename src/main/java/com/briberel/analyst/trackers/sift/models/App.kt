/*
 * Describes the device and app for Gson; each key's dollar sign is escaped so Kotlin keeps a
 * literal $ rather than starting a string template.
 */
package com.briberel.analyst.trackers.sift.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only clientLanguage is nullable; every other field must be supplied.
 */
@Keep
data class App(
    @field:b_2("\$os") val os: String,
    @field:b_2("\$os_version") val osVersion: String,
    @field:b_2("\$device_manufacturer") val deviceManufacturer: String,
    @field:b_2("\$device_model") val deviceModel: String,
    @field:b_2("\$app_name") val appName: String,
    @field:b_2("\$app_version") val appVersion: String,
    @field:b_2("\$client_language") val clientLanguage: String?
)
