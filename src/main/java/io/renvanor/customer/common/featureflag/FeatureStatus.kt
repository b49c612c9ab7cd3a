/*
 * Pairs a feature name with its current on or off value.
 */
package io.renvanor.customer.common.featureflag

data class FeatureStatus(val feature: String, val value: Boolean)
