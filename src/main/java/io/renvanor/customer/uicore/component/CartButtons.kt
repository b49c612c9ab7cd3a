/*
 * Draws a product's cart controls and routes taps to the caller's add and remove callbacks.
 * CartStateButtons maps an AddRemoveState to one of three layouts: an add-to-cart text button, a
 * minus/count/plus row, or a disabled back-soon button. CartActionButton is a second entry point.
 * It shows a placeholder while loading; otherwise it shows a round add icon at quantity zero, or a
 * pill-shaped stepper with an animated count. In that second path the drawn icons take no taps.
 * Transparent VibratingClickable squares, raised by zIndex over the icons, carry the callbacks,
 * roles and descriptions. In both paths a haptic click can fire before the callback, depending on
 * the vibration flag.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.shape.CircleShape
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
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import androidx.annotation.DrawableRes
import androidx.cardview.widget.a
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import io.renvanor.customer.uicore.extensions.vibrateClick
import io.renvanor.customer.uicore.theme.IconTintDefault
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors

/**
 * Applied as a width: 132 dp for the add/remove control and its count label.
 */
private const val ControlsWidth = 132f
/**
 * Used as a height in dp rather than as padding: both the add/remove row and the text buttons are
 * 48 dp high.
 */
private const val ButtonPadding = 48f

/**
 * Picks the layout from the sealed-style state and passes the same modifier and vibration flag to
 * each branch, so callers size all three layouts the same way.
 */
@Composable
fun CartStateButtons(
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    state: AddRemoveState,
    modifier: Modifier = Modifier,
    vibrationsEnabled: Boolean = true,
) {
    // AddRemove shows the stepper row with the state's count and add limit. Initial always shows
    // an enabled add button. Idle shows the disabled message. Any other state draws nothing.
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
        // Idle is compared by equality rather than with is, so it must be a single object
        // instance.
        AddRemoveState.Idle -> BackSoonMessage(modifier = modifier)
        else -> { /* no-op */
        }
    }
}

@Composable
private fun BackSoonMessage(modifier: Modifier) {
    // The button is disabled, so the empty onClick is never reached; the button serves only as a
    // styled label.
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
    // The vibrator is looked up during composition and captured by the click lambda; it may be
    // null, which is why the call below uses a safe call.
    val vibrator = LocalContext.current.getVibrator()

    CartTextButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(id = R.string.common_button_add_to_cart),
        onClick = {
            if (vibrationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // VibratingEffect.createPredefined needs API 29, which is what the Q check guards.
                // On older devices, or with vibration off, the tap still reaches onClick, just
                // without haptics.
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
    // One vibrator lookup is shared by both the add and the remove lambdas below.
    val vibrator = LocalContext.current.getVibrator()

    // The control is 48 dp high and at least 132 dp wide, so the minus, the count and the plus all show.
    ThemedSurface(
        true,
        modifier = modifier
            .height(ButtonPadding.dp)
            .widthIn(min = ControlsWidth.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is given exactly the 132 dp minimum width of the surface, so on a wider
            // surface SpaceBetween has only this one child to place.
            CartCountLabel(
                onAddClick = {
                    if (vibrationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Same API 29 guard as the add-to-cart button; the haptic fires before the
                        // caller's callback runs.
                        vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
                    }
                    onAddClick()
                },
                onRemoveClick = {
                    if (vibrationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
                    }
                    onRemoveClick()
                },
                count = count,
                addEnabled = addEnabled,
                modifier = Modifier.width(ControlsWidth.dp),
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
    // The count is used twice: to choose the plural form and as the format argument, so a count of
    // 1 and a count of 3 pick different sentence forms.
    val numberInCartDescription = pluralStringResource(
        id = R.plurals.product_amount_in_cart_description,
        count = count,
        count,
    )

    // The row carries the count sentence as its description, so screen readers hear the quantity
    // in words instead of the bare animated digit.
    Row(
        modifier = modifier.semantics { contentDescription = numberInCartDescription },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The minus button has no enabled flag, so removal is always offered in this layout.
        MinusButton(onClick = onRemoveClick)
        Spacer(
            Modifier
                .width(JungleDimensionsProvider.current.grid1)
        )

        // Each change of count runs the transition again; the Text shows the target value, so
        // during the animation old and new numbers can be on screen together.
        AnimatedContent(
            targetState = count,
            transitionSpec = AnimatedTabTransform,
            content = { targetCount -> Text(text = targetCount.toString()) },
        )
        Spacer(
            Modifier
                .width(JungleDimensionsProvider.current.grid1)
        )

        // Only the plus side obeys the add limit, passed in from AddRemoveState.addEnabled.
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
    // The icon alpha depends on enabled, and onClick runs only while enabled.
    // ContentAlpha.disabled is read outside remember because it is composable.
    val alpha = remember(enabled) { if (enabled) 1f else disabledAlpha }

    // The surface stays clickable while disabled. The enabled check inside onClick swallows the
    // tap instead.
    ClickableSurface(
        modifier = Modifier.testTag(stringResource(id = R.string.test_tag_product_plus_icon_button)),
        onClick = { if (enabled) onClick() },
        content = {
            Icon(
                modifier = Modifier
                    .size(JungleDimensionsProvider.current.grid3)
                    .graphicsLayer {
                        // This layer alpha multiplies with the tint alpha taken from
                        // LocalContentAlpha. For example, a content alpha of 1 with the disabled
                        // value gives a result equal to ContentAlpha.disabled.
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
    // The icon content is a shared lambda from ComponentLambdas instead of an inline Icon like the
    // plus button's.
    ClickableSurface(
        modifier = Modifier.testTag(stringResource(id = R.string.test_tag_product_minus_icon_button)),
        onClick = onClick,
        content = ComponentLambdas.minimizeIcon,
    )
}

@Composable
private fun CartTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    isAddEnabled: Boolean = true,
) {
    // When disabled, Material swaps to the disabled colors: the background becomes onSurface while
    // the text keeps onPrimary. The text is limited to one ellipsized line so long labels cannot
    // grow the button past its 48 dp height.
    Button(
        modifier = modifier
            .height(ButtonPadding.dp)
            .widthIn(max = Dimensions.minimumTouchSize.dp),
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

/**
 * Side length of every VibratingClickable touch square.
 */
private val ButtonSize = 40.dp
/**
 * Minimum width of the quantity stepper, and the width of the loading placeholder when isFullWidth
 * is false.
 */
private val ButtonWidth = 104.dp

@Composable
fun CartActionButton(
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    quantity: Int,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isAddEnabled: Boolean = true,
    isFullWidth: Boolean = true,
    isVibrationEnabled: Boolean = true,
) {
    // The width is chosen here only for the loading branch; the loaded branch passes the modifier
    // through unchanged and lets QuantityStepper apply isFullWidth.
    if (isLoading) {
        // Placeholder shown while the cart state is loading
        a.b(
            if (isFullWidth) modifier.fillMaxWidth() else modifier.width(ButtonWidth)
        )
    } else {
        // All flags are forwarded unchanged; enabled and isAddEnabled are combined further down,
        // separately for colors and for click targets.
        CartButtonContent(
            modifier = modifier,
            onAddClick = onAddClick,
            onRemoveClick = onRemoveClick,
            quantity = quantity,
            enabled = enabled,
            isAddEnabled = isAddEnabled,
            isFullWidth = isFullWidth,
            isVibrationEnabled = isVibrationEnabled,
        )
    }
}

@Composable
private fun CartButtonContent(
    modifier: Modifier,
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    quantity: Int,
    enabled: Boolean,
    isAddEnabled: Boolean,
    isFullWidth: Boolean = true,
    isVibrationEnabled: Boolean = true,
) {
    // Both paddings use grid2, and the bottom-aligned children sit inside them. animateContentSize
    // animates the box when it switches between the single round icon and the wider stepper.
    Box(
        modifier = modifier
            .padding(bottom = LocalJungleDimensions.current.grid2)
            .padding(horizontal = LocalJungleDimensions.current.grid2)
            .animateContentSize()
    ) {
        // Both descriptions are resolved here because stringResource is composable and cannot be
        // called inside the non-composable semantics blocks below.
        val addToCartDescription = stringResource(id = R.string.common_button_add_to_cart)
        val removeFromCartDescription = stringResource(id = R.string.common_remove_from_cart_description)
        // Only exactly zero shows the single add icon; any other quantity, including a negative
        // one, shows the stepper.
        if (quantity == 0) {
            // The tap target and the icon share the BottomEnd alignment, so the touch square sits
            // over the visible icon.
            VibratingClickable(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .semantics(mergeDescendants = false) {
                        contentDescription = addToCartDescription
                    },
                onClick = onAddClick,
                enabled = enabled,
                isVibrationEnabled = isVibrationEnabled,
            )
            // The background depends only on enabled, but the plus glyph is dimmed unless both
            // flags hold.
            CartIcon(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .testTag(stringResource(id = R.string.test_tag_product_add_to_cart_button)),
                icon = R.drawable.ic_standard_add,
                backgroundColor = if (enabled) {
                    LocalJungleColors.current.slot3
                } else {
                    LocalJungleColors.current.slot17
                },
                contentColor = if (enabled && isAddEnabled) {
                    LocalJungleColors.current.slot2
                } else {
                    LocalJungleColors.current.slot14
                },
            )
        } else {
            // The stepper is purely visual; its taps come from the two overlays declared after it.
            QuantityStepper(
                modifier = Modifier.align(Alignment.BottomCenter),
                quantity = quantity,
                enabled = enabled,
                isAddEnabled = isAddEnabled,
                isFullWidth = isFullWidth,
            )
            // With quantity 5 and isAddEnabled false, this overlay is disabled and ignores taps,
            // while the remove overlay below still works.
            VibratingClickable(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .semantics(mergeDescendants = false) {
                        contentDescription = addToCartDescription
                    },
                onClick = onAddClick,
                enabled = enabled && isAddEnabled,
                isVibrationEnabled = isVibrationEnabled,
            )
            // Remove is gated by enabled alone, so a quantity at the add limit can still be
            // lowered.
            VibratingClickable(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .semantics(mergeDescendants = false) {
                        contentDescription = removeFromCartDescription
                    },
                onClick = onRemoveClick,
                enabled = enabled,
                isVibrationEnabled = isVibrationEnabled,
            )
        }
    }
}

@OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun QuantityStepper(
    modifier: Modifier,
    quantity: Int,
    enabled: Boolean,
    isAddEnabled: Boolean,
    isFullWidth: Boolean,
) {
    val foundationColors = LocalJungleColors.current
    // The colors are recomputed only when their keys change: containerColor and contentColor
    // follow enabled, and the add icon also follows isAddEnabled.
    val containerColor = remember(enabled) {
        if (enabled) foundationColors.slot3 else foundationColors.slot17
    }
    val contentColor = remember(enabled) {
        if (enabled) foundationColors.slot2 else foundationColors.slot14
    }
    val addIconColor = remember(enabled, isAddEnabled) {
        if (enabled && isAddEnabled) foundationColors.slot2 else foundationColors.slot14
    }
    // The same plural lookup as the count label: the quantity selects the form and fills the
    // sentence.
    val buttonDescription = pluralStringResource(
        R.plurals.product_amount_in_cart_description,
        quantity,
        quantity
    )
    // Each overlay and the stepper keep separate semantics nodes because mergeDescendants is
    // false.
    val semanticsModifier = modifier.semantics(mergeDescendants = false) {
        // An assertive live region makes accessibility services announce the new description as
        // soon as the quantity changes.
        liveRegion = LiveRegionMode.Assertive
        contentDescription = buttonDescription
    }
    // The height is grid6, the same as CartIcon, so the end icons fill the pill vertically.
    // CircleShape on a wider box rounds only the ends into a pill. The 104 dp minimum keeps minus,
    // count and plus from crowding together when isFullWidth is false.
    Row(
        modifier = semanticsModifier
            .then(if (isFullWidth) modifier.fillMaxWidth() else semanticsModifier)
            .height(LocalJungleDimensions.current.grid6)
            .defaultMinSize(minWidth = ButtonWidth)
            .background(
                color = containerColor,
                shape = CircleShape
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The minus glyph shares the container color as its background, so only the glyph shows
        // against the pill.
        CartIcon(
            modifier = Modifier.testTag(stringResource(id = R.string.test_tag_product_minus_icon_button)),
            icon = R.drawable.ic_standard_minimize,
            backgroundColor = containerColor,
            contentColor = contentColor,
        )
        Spacer(
            modifier = Modifier.width(LocalJungleDimensions.current.grid1)
        )
        // When the quantity goes from 2 to 3, the new digit slides in from below and the old one
        // leaves upward; when it goes from 3 to 2, both move the other way. SizeTransform with
        // clip false lets the moving digits draw outside the text bounds.
        AnimatedContent(
            targetState = quantity,
            transitionSpec = {
                if (targetState > initialState) {
                    slideInVertically { it } + fadeIn() with slideOutVertically { -it } + fadeOut()
                } else {
                    slideInVertically { -it } + fadeIn() with slideOutVertically { it } + fadeOut()
                }.using(SizeTransform(clip = false))
            }
        ) { count ->
            Text(
                text = count.toString(),
                modifier = Modifier.testTag(stringResource(id = R.string.test_tag_product_button_content)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button.copy(
                    color = contentColor,
                    fontSize = 14.sp
                ),
            )
        }
        Spacer(
            modifier = Modifier.width(LocalJungleDimensions.current.grid1)
        )
        // The plus glyph uses addIconColor, so it alone dims when the add limit is reached.
        CartIcon(
            modifier = Modifier
                .testTag(stringResource(id = R.string.test_tag_product_add_to_cart_button))
                .testTag(stringResource(id = R.string.test_tag_product_plus_icon_button)),
            icon = R.drawable.ic_standard_add,
            backgroundColor = containerColor,
            contentColor = addIconColor,
        )
    }
}

/**
 * A circle of grid6 size with a centered grid3 icon, used both as the standalone add button and as
 * the ends of the stepper.
 */
@Composable
private fun CartIcon(
    modifier: Modifier = Modifier,
    @DrawableRes
    icon: Int,
    backgroundColor: Color = LocalColors.current.surface,
    contentColor: Color = IconTintDefault,
) {
    Box(
        modifier = modifier
            .size(LocalJungleDimensions.current.grid6)
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
    ) {
        // No description is set on the icon; the overlays and the stepper provide the spoken
        // labels.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(LocalJungleDimensions.current.grid3)
                .align(Alignment.Center),
            tint = contentColor
        )
    }
}

/**
 * Square touch target laid over the cart controls; optionally vibrates before invoking [onClick].
 */
@Composable
private fun VibratingClickable(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    isVibrationEnabled: Boolean,
) {
    // No vibrator in previews
    val vibrator = if (LocalInspectionMode.current) {
        // A null vibrator makes the safe call below a no-op, so clicks still run in previews.
        null
    } else {
        LocalContext.current.getVibrator()
    }
    // zIndex 1 draws this box above its siblings in the same parent Box, whatever their
    // declaration order, so it receives the taps. Remembering the interaction source keeps one
    // instance across recompositions for the ripple. The bounded ripple with radius grid3 spreads
    // from the tap point, clipped to the 40 dp square.
    Box(
        modifier = modifier
            .zIndex(1f)
            .size(ButtonSize)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    radius = LocalJungleDimensions.current.grid3
                ),
                enabled = enabled,
                role = Role.Button,
                onClick = {
                    if (isVibrationEnabled) {
                        // The haptic click fires before the callback, and only when the target is
                        // enabled, because clickable blocks disabled taps entirely.
                        vibrator?.vibrateClick()
                    }
                    onClick()
                }
            )
    )
}
