package io.renvanor.customer.feature.profile.editprofile.components

import androidx.compose.runtime.Composable
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.ActionButton

/**
 * A composable representing a button that allows the user to delete their account.
 *
 * @param onClick The callback triggered when the button is clicked.
 */
@Composable
fun DeleteAccountButton(onClick: () -> Unit) {
    // Clicking only invokes onClick; nothing is deleted here, so callers decide whether to confirm
    // first.
    ActionButton(
        text = R.string.profile_button_delete_account,
        icon = R.drawable.ic_trash,
        onClick = onClick,
    )
}
