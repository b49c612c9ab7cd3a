/*
 * Renders a titled sheet with a company address field, a tax number field and a save button, all
 * driven by values the caller passes in. Each keystroke is wrapped in a ProfileSummaryViewModel
 * action by a small handler object and sent to processAction. The fields show new text only when
 * the caller recomposes with updated strings. Save sends the address and tax number from the
 * current composition in one action. The button's enabled state comes only from saveEnabled. The
 * caller's FocusRequester is attached to the address field, so the caller can move focus there.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.CustomerTextFieldSimple
import io.renvanor.customer.uicore.component.LegacySheetContent
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Bottom-sheet UI for editing the customer’s **company information** (billing).
 *
 * Displays two text inputs:
 * 1. **Company Address**
 * 2. **VAT Number**
 *
 * The **Save** button is enabled according to [saveEnabled].
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun BillingInfoSheet(
    modifier: Modifier = Modifier,
    companyAddress: String,
    taxNumber: String,
    saveEnabled: Boolean,
    processAction: (ProfileSummaryViewModel.Action) -> Unit,
    focusRequester: FocusRequester,
) {
    // Read outside the sheet body so both fields' keyboard actions share one FocusManager for
    // clearing focus.
    val focusManager = LocalFocusManager.current
    LegacySheetContent(
        modifier = modifier,
        title = stringResource(R.string.payments_billing_sheet_title)
    ) {
        // Spacing between the sheet's parts comes from these design-system grid dimensions rather
        // than literal dp values.
        val jungleDimensions = LocalJungleDimensions.current
        // Keyed on processAction so the field keeps the same handler across recompositions. A new
        // handler is built only when the callback itself changes.
        val addressOnValueChanged = remember(processAction) {
            CompanyAddressChangedHandler(processAction)
        }
        val taxNumberOnValueChanged = remember(processAction){
            TaxNumberChangedHandler(processAction)
        }
        // Keyed on both strings as well, because the action stores them when it is created. For
        // example, typing "A" into an empty address changes the key, and a new action carrying "A"
        // is built. Without these keys, Save would send values from an earlier composition.
        val saveBillingInfo = remember(processAction, companyAddress, taxNumber){
            SaveBillingInfoAction(processAction, companyAddress, taxNumber)
        }

        Spacer(
            modifier = Modifier
                .height(jungleDimensions.grid3)
        )

        // ────────────────────────
        // Company Address
        // ────────────────────────
        CustomerTextFieldSimple(
            value = companyAddress,
            onValueChange = addressOnValueChanged,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            label = stringResource(R.string.payments_billing_sheet_field_name_address),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = ClearAddressFocusAction(focusManager))
        )

        Spacer(
            modifier = Modifier
                .height(jungleDimensions.grid2)
        )

        // ────────────────────────
        // VAT Number
        // ────────────────────────
        CustomerTextFieldSimple(
            value = taxNumber,
            onValueChange = taxNumberOnValueChanged,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.payments_billing_sheet_field_vatnumber),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = ClearTaxFocusAction(focusManager))
        )

        // ────────────────────────
        // Save Button
        // ────────────────────────
        Spacer(
            modifier = Modifier
                .height(jungleDimensions.grid2)
        )

        // Clicking sends the address and tax number held by saveBillingInfo. Whether clicking is
        // allowed is decided by the caller through saveEnabled, not by checking the field contents
        // here.
        Button(
            onClick = saveBillingInfo,
            text = stringResource(R.string.common_button_save),
            modifier = Modifier.fillMaxWidth(),
            enabled = saveEnabled,
        )
    }
}
