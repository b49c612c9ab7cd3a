package io.renvanor.customer.uicore.component

import android.os.Build
import android.os.VibrationEffect
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.internal.ClickableSurface
import io.renvanor.customer.uicore.component.internal.ThemedSurface
import io.renvanor.customer.uicore.extensions.getVibrator
import io.renvanor.customer.uicore.theme.Dimensions
import io.renvanor.customer.uicore.theme.ThemeColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Despite its name, this is applied as a width: 132 dp for the add/remove control and its count
 * label.
 */
private const val ButtonHeight = 132f
/**
 * Despite its name, this is applied as the 48 dp height of both the text button and the add/remove
 * control.
 */
private const val ButtonPadding = 48f

@Composable
fun CartStateButtons(
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    state: AddRemoveState,
    modifier: Modifier = Modifier,
    vibrationsEnabled: Boolean = true,
) {
    // Any state other than the three matched here renders nothing.
    when (state) {
        is AddRemoveState.AddRemove -> {
            AddRemoveControls(
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                count = state.numberOfItems,
                addEnabled = state.addEnabled,
                modifier = modifier,
                vibrationsEnabled = vibrationsEnabled,
            )
        }
        is AddRemoveState.Initial -> {
            AddCartButton(
                onClick = onAddClick,
                isAddEnabled = true,
                modifier = modifier,
                vibrationsEnabled = vibrationsEnabled,
            )
        }
        // Idle shows a disabled button with the back-soon text instead of an add action.
        AddRemoveState.Idle -> BackSoonMessage(modifier = modifier)
        else -> { /* no-op */
        }
    }
}

@Composable
private fun BackSoonMessage(modifier: Modifier) {
    // The empty onClick and isAddEnabled = false make this a display-only button using the
    // disabled colours.
    CartTextButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(id = R.string.product_badges_back_soon),
        onClick = {},
        isAddEnabled = false,
    )
}

@Composable
private fun AddCartButton(
    onClick: () -> Unit,
    isAddEnabled: Boolean,
    modifier: Modifier,
    vibrationsEnabled: Boolean,
) {
    // The vibrator may be null, in which case the safe calls below skip the haptic and the click
    // still goes through.
    val vibrator = LocalContext.current.getVibrator()

    CartTextButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(id = R.string.common_button_add_to_cart),
        onClick = {
            if (vibrationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Predefined effects need API 29 (Q), hence the SDK check; on older devices the
                // click is silent. The haptic fires before the caller's handler.
                vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
            }
            onClick()
        },
        isAddEnabled = isAddEnabled,
    )
}

@Composable
private fun AddRemoveControls(
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    count: Int,
    addEnabled: Boolean,
    modifier: Modifier,
    vibrationsEnabled: Boolean,
) {
    val vibrator = LocalContext.current.getVibrator()

    // The control is 48 dp high and at least 132 dp wide, capped at Dimensions.minimumTouchSize.
    ThemedSurface(
        true,
        modifier = modifier
            .height(ButtonPadding.dp)
            .widthIn(min = ButtonHeight.dp, max = Dimensions.minimumTouchSize),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CartCountLabel(
                onAddClick = {
                    if (vibrationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
                    }
                    onAddClick()
                },
                onRemoveClick = {
                    if (vibrationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // MinusButton has no enabled flag, so every tap reaches onRemoveClick
                        // whatever the count is.
                        vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
                    }
                    onRemoveClick()
                },
                count = count,
                addEnabled = addEnabled,
                modifier = Modifier.width(ButtonHeight.dp),
            )
        }
    }
}

@OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun CartCountLabel(
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    count: Int,
    addEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // count is passed twice: once to pick the plural form and once as the format argument, e.g. 3
    // selects the "other" form and fills in 3.
    val numberInCartDescription = pluralStringResource(
        id = R.plurals.product_amount_in_cart_description,
        count = count,
        count,
    )

    // The row carries one spoken description of the amount, so accessibility reads the count
    // rather than the bare digit.
    Row(
        modifier = modifier.semantics { contentDescription = numberInCartDescription },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MinusButton(onClick = onRemoveClick)
        Spacer(
            Modifier
                .width(LocalJungleDimensions.current.grid1)
        )

        // Each change of count runs AnimatedTabTransform between the old and new number.
        AnimatedContent(
            targetState = count,
            transitionSpec = { AnimatedTabTransform },
            content = { targetCount -> Text(text = targetCount.toString()) },
        )
        Spacer(
            Modifier
                .width(LocalJungleDimensions.current.grid1)
        )

        PlusButton(
            onClick = onAddClick,
            enabled = addEnabled,
        )
    }
}

@Composable
private fun PlusButton(
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // The icon is dimmed while adding more items is not allowed
    val disabledAlpha = ContentAlpha.disabled
    // Only the icon alpha depends on enabled; onClick is passed to ClickableSurface unchanged, so
    // it runs either way. ContentAlpha.disabled is read outside remember because it is composable.
    val alpha = remember(enabled) { if (enabled) 1f else disabledAlpha }

    ClickableSurface(
        modifier = Modifier.testTag(stringResource(id = R.string.test_tag_product_plus_icon_button)),
        onClick = onClick,
        content = {
            Icon(
                modifier = Modifier
                    .size(LocalJungleDimensions.current.grid3)
                    .graphicsLayer {
                        // This layer alpha multiplies with the LocalContentAlpha already applied
                        // to the tint.
                        this.alpha = alpha
                    },
                painter = painterResource(id = R.drawable.ic_standard_add),
                contentDescription = stringResource(id = R.string.common_button_add_to_cart),
                tint = ThemeColors.OnPrimary.copy(alpha = LocalContentAlpha.current),
            )
        }
    )
}

@Composable
private fun MinusButton(
    onClick: () -> Unit,
) {
    ClickableSurface(
        modifier = Modifier.testTag(stringResource(id = R.string.test_tag_product_minus_icon_button)),
        onClick = onClick,
        content = { ComponentIcons.MinimizeIcon() },
    )
}

@Composable
private fun CartTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    isAddEnabled: Boolean = true,
) {
    // The height is fixed at 48 dp; long labels are cut to one line with an ellipsis. When
    // disabled, the button switches to an onSurface background but keeps the onPrimary text
    // colour.
    Button(
        modifier = modifier
            .height(ButtonPadding.dp)
            .widthIn(max = Dimensions.minimumTouchSize),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            disabledBackgroundColor = MaterialTheme.colors.onSurface,
            disabledContentColor = MaterialTheme.colors.onPrimary,
        ),
        onClick = onClick,
        enabled = isAddEnabled,
        shape = MaterialTheme.shapes.medium,
        contentPadding = ButtonDefaults.ContentPadding,
        content = {
            Text(
                modifier = Modifier,
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    )
}
