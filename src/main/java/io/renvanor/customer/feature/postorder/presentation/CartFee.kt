/*
 * NavHostContent case with no fields; as an object it has one shared instance.
 */
package io.renvanor.customer.feature.postorder.presentation

internal object CartFee : NavHostContent()
