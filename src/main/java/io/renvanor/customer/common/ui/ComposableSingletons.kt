/*
 * Holds two shared composable lambdas that emit nothing, for use wherever a slot needs empty
 * content.
 */
package io.renvanor.customer.common.ui

import androidx.compose.runtime.Composable

// Composable singletons
object ComposableSingletons {

  val emptyContent: @Composable () -> Unit = {}

  val emptyContentAlt: @Composable () -> Unit = {}
}
