/*
 * A single shared semantics block that marks its node invisible to accessibility services.
 */
package io.renvanor.customer.common.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit by { it.invisibleToUser() }
