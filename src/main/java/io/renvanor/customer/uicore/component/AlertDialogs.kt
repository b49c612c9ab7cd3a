/*
 * Builds Compose dialogs: three Material alert dialogs and a plain titled window. showTextDialog
 * and showMessageDialog differ only in the body composable they hand to showDialogWithContent,
 * which is a StyledText for a TextSource or a plain Text for a String. showDialogWithContent maps
 * its arguments onto AlertDialog and tags the title and body for tests. showTitledWindow skips
 * AlertDialog and draws its own rounded, themed, button-less box inside a Dialog. None of them
 * keeps state, so each draws its dialog whenever it is composed, and showing or hiding it is up to
 * the caller.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.internal.TextSource
import io.renvanor.customer.uicore.component.internal.StyledText
import io.renvanor.customer.uicore.theme.AppTheme
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * Alert dialog whose body is a StyledText built from a TextSource; every other argument passes
 * straight through to showDialogWithContent.
 */
@Composable
fun showTextDialog(
    title: String,
    text: TextSource,
    confirmButtonText: String,
    dismissButtonText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The body gets the same test tag as in showMessageDialog, so one tag finds the body of either
    // dialog.
    showDialogWithContent(
        title = title,
        content = {
            StyledText(
                modifier = Modifier.testTag(stringResource(R.string.test_tag_text)),
                style = MaterialTheme.typography.body2,
                text = text
            )
        },
        confirmButtonText = confirmButtonText,
        dismissButtonText = dismissButtonText,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier
    )
}

/**
 * Same as showTextDialog except that the body is a plain String drawn with Text.
 */
@Composable
fun showMessageDialog(
    title: String,
    text: String,
    confirmButtonText: String,
    dismissButtonText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    showDialogWithContent(
        title = title,
        content = {
            Text(
                text = text,
                modifier = Modifier.testTag(stringResource(R.string.test_tag_text)),
                style = MaterialTheme.typography.body2
            )
        },
        confirmButtonText = confirmButtonText,
        dismissButtonText = dismissButtonText,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier
    )
}

/**
 * content fills AlertDialog's text slot, so any composable can be the body.
 */
@Composable
fun showDialogWithContent(
    title: String,
    content: @Composable () -> Unit,
    confirmButtonText: String,
    dismissButtonText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // onDismiss handles both onDismissRequest and the dismiss button. A back press or an outside
    // tap therefore reaches it even when no dismiss button is shown.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // The confirm button does not close the dialog. onConfirm must change the caller's
                // state so this function stops being called.
                Text(text = confirmButtonText)
            }
        },
        modifier = modifier,
        // The dismiss button is only shown for a non-blank label
        dismissButton = if (dismissButtonText.isNullOrBlank()) null else {
            {
                // isNullOrBlank's contract smart-casts dismissButtonText to a non-null String
                // inside this branch.
                TextButton(onClick = onDismiss) {
                    Text(text = dismissButtonText)
                }
            }
        },
        title = {
            Text(
                text = title,
                modifier = Modifier.testTag(stringResource(R.string.test_tag_title)),
                style = MaterialTheme.typography.h2
            )
        },
        text = content
    )
}

/**
 * There are no buttons, so onDismiss, called on a back press or an outside tap, is the window's
 * only way out.
 */
@Composable
fun showTitledWindow(
    title: String,
    text: String,
    onDismiss: () -> Unit = {}
) {
    Dialog(onDismissRequest = onDismiss) {
        // wrapContentSize shrinks the box to fit the column, and the rounded background uses the
        // theme's cornerRadius.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = AppTheme.colors.background,
                    shape = RoundedCornerShape(JungleDimensionsProvider.current.cornerRadius)
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(JungleDimensionsProvider.current.contentPadding)
                    .align(Alignment.Center)
            ) {
                // The icon is sized with the contentPadding value, so it is a square whose side
                // equals the padding around the column.
                DialogIcon(
                    modifier = Modifier
                        .size(JungleDimensionsProvider.current.contentPadding)
                        .align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.secondary
                )
                // iconSpacing separates the icon from the title.
                Spacer(modifier = Modifier.height(JungleDimensionsProvider.current.iconSpacing))
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h2
                )
                // textSpacing separates the title from the body. Both texts are centred
                // horizontally and in their alignment.
                Spacer(modifier = Modifier.height(JungleDimensionsProvider.current.textSpacing))
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
