/*
 * A shared no-op semantics block that sets no properties.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val EmptySemanticsLambda: SemanticsPropertyReceiver.() -> Unit = {}
