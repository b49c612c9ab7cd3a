/*
 * Carries a minimum version number that fetchAll returns and stores.
 */
package io.renvanor.customer.common.firebase

data class MinVersionConfig(val minVersion: Int)
