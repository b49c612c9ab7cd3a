/*
 * Thin screen-facing wrappers over the kit's button, text field, message dialog, loading indicator
 * and themed background, with names and defaults suited to screens. None of them keeps state; all
 * behaviour comes from the callbacks passed in. Several read spacing from LocalJungleDimensions
 * and colours from AppTheme during composition, so they follow the current theme's values.
 * Modifier order is significant in most of them, because it decides which area is drawn, padded
 * and clickable.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.internal.DialogMessage
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The app's main button, as screens name it: a [Button] of the given [variant].
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // Every argument is forwarded unchanged, so the defaults declared here (PRIMARY, enabled, not
    // loading) are what screens get when they leave these out.
    Button(onClick = onClick, text = text, modifier = modifier, variant = variant, enabled = enabled, loading = loading)
}

/**
 * A rounded pill holding [text], used as a screen's title bar. Clicking the pill calls [onClick];
 * with [onCloseClick] it also shows a close icon that calls it.
 */
@Composable
fun Chip(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onCloseClick: (() -> Unit)? = null,
    backgroundColor: Color = AppTheme.colors.background,
    contentColor: Color = AppTheme.colors.onSurface,
    textColor: Color = contentColor,
    textStyle: TextStyle = MaterialTheme.typography.h3
) {
    // The grid values set the corner radius, padding, spacing and close-icon size, so the chip
    // scales with the theme's dimensions.
    val dimensions = LocalJungleDimensions.current
    // background and clickable come before padding, so the rounded fill covers the padded area and
    // the whole pill, not just the text, reacts to taps.
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(dimensions.grid3))
            .clickable(onClick = onClick)
            .padding(horizontal = dimensions.grid2, vertical = dimensions.grid1),
        horizontalArrangement = Arrangement.spacedBy(dimensions.grid1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = textColor, style = textStyle)
        // Without onCloseClick no icon is drawn and every tap reaches onClick, whose default does
        // nothing. When the icon is present, its IconButton handles taps on its own area, so those
        // taps call onCloseClick.
        if (onCloseClick != null) {
            IconButton(onClick = onCloseClick, modifier = Modifier.size(dimensions.grid3)) {
                // The icon is tinted with contentColor, not textColor, so the icon and the text
                // can differ; textColor only defaults to contentColor.
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.common_button_close), tint = contentColor)
            }
        }
    }
}

/**
 * A form's text field: a [CustomerTextField] whose [errorMessage] shows below it as the helper
 * text.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun FormTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    isError: Boolean = false,
    errorMessage: String? = null,
    readOnly: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    autofillTypes: List<AutofillType> = emptyList(),
    testTag: String = ""
) {
    // errorMessage reaches helperText while isError is passed on its own, so the message and the
    // error flag are independent inputs.
    CustomerTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        isError = isError,
        readOnly = readOnly,
        helperText = errorMessage,
        trailingIcon = trailingIcon,
        autofillTypes = autofillTypes,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = testTag
    )
}

/**
 * A dialog asking to confirm [title]: [onConfirm] runs from the confirm button, [onDismiss] from
 * the cancel button, back and outside taps.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    message: DialogMessage,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Literal text is used as it is; a Resource is resolved with stringResource, which has to run
    // here during composition. The when covers every subclass of the sealed class, so adding a new
    // DialogMessage subtype will not compile until it is handled here.
    val text = when (message) {
        is DialogMessage.Text -> message.value
        is DialogMessage.Resource -> stringResource(message.id)
    }
    // confirmText becomes the confirm button's label and cancelText the dismiss button's, matching
    // onConfirm and onDismiss.
    showMessageDialog(
        title = title,
        text = text,
        confirmButtonText = confirmText,
        dismissButtonText = cancelText,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier
    )
}

/**
 * An error state: the warning icon, [title] and a retry button that calls [buttonPrimary].
 */
@Composable
fun ErrorView(
    title: String,
    buttonPrimary: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Background is applied before padding, so the grid3 padding stays inside the coloured area.
    val dimensions = LocalJungleDimensions.current
    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(dimensions.grid3),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_standard_warning),
            contentDescription = null,
            modifier = Modifier.size(dimensions.grid6)
        )
        // The gaps are fixed: grid2 between the icon and the title, and grid3 before the button.
        Spacer(Modifier.height(dimensions.grid2))
        Text(text = title, style = MaterialTheme.typography.h3, textAlign = TextAlign.Center)
        Spacer(Modifier.height(dimensions.grid3))
        // The button always shows the generic retry label, whatever the title says.
        Button(
            onClick = buttonPrimary,
            text = stringResource(R.string.common_generic_error_button),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The loading indicator centred over the whole screen.
 */
@Composable
fun FullScreenLoading(modifier: Modifier = Modifier) {
    // fillMaxSize is added after the caller's modifier, so the box always takes all the space it
    // is offered and centres the indicator within it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator(
            color = AppTheme.colors.background,
            modifier = Modifier.size(LocalJungleDimensions.current.grid8)
        )
    }
}

/**
 * The drag handle at the top of a bottom sheet.
 */
@Composable
fun SheetHandle(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then grid1_5 of vertical padding around the handle that
    // ThemedBackground draws.
    ThemedBackground(modifier = modifier.padding(vertical = LocalJungleDimensions.current.grid1_5))
}

/**
 * A top app bar showing [title] with a back button that calls [onNavigationAction].
 */
@Composable
fun RenvanorTopAppBar(
    title: String,
    onNavigationAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Elevation 0 and the theme background let the bar blend into the screen instead of casting a
    // shadow.
    TopAppBar(
        title = { Text(text = title, style = MaterialTheme.typography.h3) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigationAction) {
                // The back icon carries a content description so screen readers announce it,
                // unlike the decorative icons in ErrorView.
                Icon(
                    painter = painterResource(R.drawable.ic_navigation_arrow_back),
                    contentDescription = stringResource(R.string.common_a11y_navigation_back)
                )
            }
        },
        backgroundColor = AppTheme.colors.background,
        elevation = 0.dp
    )
}
