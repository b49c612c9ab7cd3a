/*
 * Builds the terms-and-conditions consent UI: a dialog holding up to three toggle rows (terms,
 * newsletters, contact) whose order depends on a feature flag variant. TermsDialog copies the
 * three flags from the incoming state into local MutableStates, passes them down through
 * TermsByFeatureFlag to the row composables, and returns a copied state only when OK is pressed.
 * Every row is built on TermsCheckbox, which aligns a ToggleSwitch with the first text baseline.
 * TermsText builds the terms sentence and sends taps on its two linked phrases to separate
 * callbacks.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measured
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.featureflag.FeatureFlagVariants.FeatureFlagVariant
import io.renvanor.customer.uicore.component.ToggleSwitch
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import kotlin.math.roundToInt

/**
 * Draws a toggle switch followed by a label. If content is given, it is used and text is ignored.
 * If both are null, only the switch is drawn.
 */
@Composable
fun TermsCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String?,
    modifier: Modifier = Modifier,
    content: (@Composable (modifier: Modifier) -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid2)
    ) {
        // Passed to the label or custom content so that Row aligns it by its first baseline, the
        // same line the switch is aligned to.
        val alignModifier = Modifier.alignBy(FirstBaseline)
        val textStyle = LocalJungleTypography.current.label.s.regular

        // Shifts the checkbox so that its vertical center lines up with the first line of text
        val lineOffset = (with(LocalDensity.current) { textStyle.lineHeight.toPx() } -
            with(LocalDensity.current) { textStyle.fontSize.toPx() }).roundToInt()
        // The alignment line sits half the switch height minus lineOffset from its top. Example:
        // lineHeight 20sp, fontSize 14sp at density 2 gives 40 − 28 = 12 px, so a 48 px switch
        // puts its line at 24 − 12 = 12 px, matched to the text's first baseline. Keyed on
        // lineOffset so the lambda is created again only when the offset changes.
        val checkboxAlignment = remember(lineOffset) {
            { measured: Measured -> measured.measuredHeight / 2 - lineOffset }
        }

        ToggleSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .alignBy(checkboxAlignment)
                .testTag(stringResource(R.string.test_tag_checkbox))
        )

        if (content != null) {
            content(alignModifier)
        } else if (text != null) {
            Text(
                text = text,
                modifier = alignModifier,
                style = textStyle.copy(color = LocalJungleColors.current.slot1)
            )
        }
    }
}

/**
 * Shows the consent rows in an AlertDialog. Changes are held locally and reach the caller only
 * through onConfirmClick. Dismissing calls onDismiss and discards them.
 */
@Composable
fun TermsDialog(
    state: TermsAndConditionsState,
    onDismiss: () -> Unit,
    onConfirmClick: (state: TermsAndConditionsState) -> Unit
) {
    val context = LocalContext.current
    // Since remember has no key, these read the state only on first composition. A new state
    // passed in later does not reset toggles the user has already changed.
    val termsChecked = remember { mutableStateOf(state.termsChecked) }
    val newsChecked = remember { mutableStateOf(state.receiveNewsChecked) }
    val contactChecked = remember { mutableStateOf(state.contactAgreementChecked) }

    TestTagContainer(stringResource(R.string.test_tag_terms_dialog)) {
        // The dialog has only a confirm button. Tapping outside or pressing back goes to
        // onDismissRequest.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        onConfirmClick(
                            state.copy(
                                termsChecked = termsChecked.value,
                                receiveNewsChecked = newsChecked.value,
                                contactAgreementChecked = contactChecked.value
                            )
                        )
                    }
                ) {
                    // Uses the platform's built-in OK string, not an app resource.
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = {
                Text(text = stringResource(R.string.common_terms_conditions_placeholder1))
            },
            text = {
                TermsByFeatureFlag(
                    showTermsOnly = state.showTermsOnly,
                    termsChecked = termsChecked,
                    newsChecked = newsChecked,
                    contactChecked = contactChecked,
                    variant = state.variant,
                    onTermsClick = { state.onTermsClick(context) },
                    onPrivacyClick = { state.onPrivacyClick(context) }
                )
            }
        )
    }
}

/**
 * Writes the new value straight into the MutableState owned by the caller, which here is
 * TermsDialog's local contactChecked.
 */
@Composable
fun TermsContactCheckbox(checked: MutableState<Boolean>) {
    TermsCheckbox(
        checked = checked.value,
        onCheckedChange = {
            checked.value = it
        },
        text = stringResource(R.string.common_agreement_surveys_description),
        modifier = Modifier.testTag(stringResource(R.string.test_tag_terms_contact_checkbox))
    )
}

/**
 * Same pattern as the contact row, but bound to the newsletter flag.
 */
@Composable
fun TermsNewsCheckbox(checked: MutableState<Boolean>) {
    TermsCheckbox(
        checked = checked.value,
        onCheckedChange = {
            checked.value = it
        },
        text = stringResource(R.string.common_agreement_receive_newsletters_description),
        modifier = Modifier.testTag(stringResource(R.string.test_tag_terms_news_checkbox))
    )
}

/**
 * Supplies TermsText as custom content, so the label carries two tappable links instead of plain
 * text.
 */
@Composable
fun TermsAgreementCheckbox(
    checked: MutableState<Boolean>,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    TermsCheckbox(
        checked = checked.value,
        onCheckedChange = {
            checked.value = it
        },
        text = null,
        modifier = Modifier.testTag(stringResource(R.string.test_tag_terms_checkbox)),
        content = { modifier ->
            TermsText(
                modifier = modifier,
                onFirstClick = onTermsClick,
                onSecondClick = onPrivacyClick
            )
        }
    )
}

/**
 * Inserts both placeholder phrases into the description resource, styles them and tags each with
 * itself as annotation tag, so a tap can be traced back to the phrase.
 */
@Composable
fun TermsText(
    modifier: Modifier = Modifier,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit
) {
    val placeholder1 = stringResource(R.string.common_terms_conditions_placeholder1)
    val placeholder2 = stringResource(R.string.common_terms_conditions_placeholder2)
    val placeholders = listOf(placeholder1, placeholder2)
    val description = stringResource(
        R.string.common_terms_conditions_description,
        placeholder1,
        placeholder2
    )

    val text: AnnotatedString = buildAnnotatedString {
        append(description)

        // Style the whole text
        val primaryColor = LocalJungleColors.current.slot1
        // The index of the first character is 0, so the span covers all of description. An empty
        // description makes first() throw.
        addStyle(
            SpanStyle(color = primaryColor),
            description.indexOf(description.first()),
            description.length + description.indexOf(description.first())
        )

        // Style each placeholder word and mark it as clickable
        placeholders.forEach { word ->
            val index = description.indexOf(word)
            // indexOf finds only the first occurrence, so a phrase appearing twice is styled and
            // linked only once.
            addStyle(
                SpanStyle(
                    color = LocalJungleColors.current.slot12,
                    fontWeight = FontWeight.Normal
                ),
                start = index,
                end = index + word.length
            )
            // The phrase text is used as both tag and value. The click handler looks it up by tag.
            addStringAnnotation(
                tag = word,
                annotation = word,
                start = index,
                end = index + word.length
            )
        }
    }

    // Render the full text
    ClickableText(
        text = text,
        modifier = modifier,
        style = LocalJungleTypography.current.label.s.regular,
        onClick = { offset ->
            text.getStringAnnotations(tag = placeholder1, start = offset, end = offset)
                .firstOrNull()?.let { onFirstClick() }
            text.getStringAnnotations(tag = placeholder2, start = offset, end = offset)
                .firstOrNull()?.let { onSecondClick() }
        }
    )
}

/**
 * Lays out the consent rows in a column. With showTermsOnly only the terms row is shown; otherwise
 * all three appear in an order chosen by variant.
 */
@Composable
fun TermsByFeatureFlag(
    showTermsOnly: Boolean,
    termsChecked: MutableState<Boolean>,
    newsChecked: MutableState<Boolean>,
    contactChecked: MutableState<Boolean>,
    variant: FeatureFlagVariant? = null,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    // movableContentOf keeps each row's composition and remembered state when its position changes
    // between branches, instead of disposing and recreating it. Because remember has no keys, each
    // block keeps the MutableState and click lambdas from its first composition.
    val termsContent = remember {
        movableContentOf {
            TermsAgreementCheckbox(
                checked = termsChecked,
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick
            )
        }
    }
    val newsContent = remember {
        movableContentOf {
            TermsNewsCheckbox(checked = newsChecked)
        }
    }
    val contactContent = remember {
        movableContentOf {
            TermsContactCheckbox(checked = contactChecked)
        }
    }

    Column(
        modifier = Modifier.padding(
            top = LocalJungleDimensions.current.grid4,
            end = LocalJungleDimensions.current.grid3
        ),
        verticalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid4)
    ) {
        // Only the terms row is shown here, and variant is not read.
        if (showTermsOnly) {
            termsContent()
        } else {
            // The feature flag variant decides the order of the checkboxes
            when (variant) {
                // Order: news, terms, contact.
                FeatureFlagVariant.VARIATION_1 -> {
                    newsContent()
                    termsContent()
                    contactContent()
                }

                // Order: news, contact, terms.
                FeatureFlagVariant.VARIATION_2 -> {
                    newsContent()
                    contactContent()
                    termsContent()
                }

                else -> {
                    // Reached for a null variant or any other value. Order: terms, news, contact.
                    termsContent()
                    newsContent()
                    contactContent()
                }
            }
        }
    }
}
