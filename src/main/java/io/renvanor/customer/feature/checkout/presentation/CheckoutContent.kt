/*
 * Draws a payment card screen as a column with three parts: a card preview built from
 * PaymentCardUiState, a form container whose fields AddCardFormLambda fills using the given change
 * callbacks, and a row holding a save or delete button chosen by uiState.buttonMode. Save sends an
 * AddCardSubmitAction through onAddCardAction, and delete forwards to onDeleteClick. Each click
 * object is kept with composer.B and rebuilt only when composer.I reports a changed input or
 * composer.f() returns Composer.a.a. A loading overlay follows the column whenever
 * uiState.isLoading is true. Every value comes from the constructor, so new state needs a new
 * instance.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.foundation.e3
import androidx.compose.foundation.layout.m1
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.text.j2
import androidx.compose.material.b7
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.q
import androidx.compose.ui.node.f
import androidx.compose.ui.platform.d1
import androidx.compose.ui.platform.u2
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.ModifierExtensions
import io.renvanor.customer.feature.purchasing.addcard.presentation.AddCardViews
import io.renvanor.customer.feature.purchasing.addcard.presentation.model.AddCardAction
import io.renvanor.customer.uicore.component.ButtonStyle
import io.renvanor.customer.uicore.component.Buttons
import io.renvanor.customer.uicore.theme.Colors
import io.renvanor.customer.uicore.theme.Theme
import io.renvanor.libraries.thejungle.foundation.Spacing
import io.renvanor.libraries.thejungle.foundation.Spacings

/**
 * maxLines, maxChars and the five field callbacks are only passed on to AddCardFormLambda. shape
 * only styles the form container, onAddCardAction only feeds the save button, and onDeleteClick
 * only feeds the delete button.
 */
class CheckoutContent(
    private val uiState: PaymentCardUiState,
    private val shape: e3,
    private val onCardNumberChanged: (String) -> Unit,
    private val onExpiryChanged: (String) -> Unit,
    private val onCvcChanged: (String) -> Unit,
    private val onNameChanged: (String) -> Unit,
    private val onSaveChecked: (Boolean) -> Unit,
    private val maxLines: Int,
    private val maxChars: Int,
    private val onAddCardAction: (AddCardAction) -> Unit,
    private val onDeleteClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed ANDed with 0xb equals 2 and composer.r() returns true, composer.x() runs
        // and the early return skips the whole layout, the loading overlay included.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.x()
            return
        }
        val modifier = androidx.compose.ui.h.a.b
        val fillModifier = u1.e(modifier, 1.0f)
        composer.e(161041656)
        val colors = composer.K(Theme.LocalColors) as Colors
        composer.F()
        // The column background is the background() colour of the Colors value obtained through
        // Theme.LocalColors, and the form reads that value again on its own.
        val columnModifier = com.google.android.gms.common.wrappers.a.r(fillModifier, colors.background())
        val horizontalAlignment = androidx.compose.ui.a.a_2.n
        val verticalArrangement = androidx.compose.foundation.layout.e.f_3

        // Column holding the card preview, the scrollable form and the action row.
        composer.e(-483455358)
        val columnPolicy = s.a(verticalArrangement, horizontalAlignment, composer)
        composer.e(-1323940314)
        val density = composer.K(d1.e_3) as androidx.compose.ui.unit.c
        val layoutDirection = composer.K(d1.k_2) as androidx.compose.ui.unit.k
        val viewConfiguration = composer.K(d1.o_2) as u2
        val nodeFactory = f.a.b_5
        val columnContent = q.b(columnModifier)
        if (composer.t() !is androidx.compose.runtime.d) {
            com.google.android.gms.common.wrappers.a.P()
        }
        composer.q()
        // The column and the row both go through this composer.l() branch with the same
        // nodeFactory, calling u(nodeFactory) in one case and z() in the other.
        if (composer.l()) {
            composer.u(nodeFactory)
        } else {
            composer.z()
        }
        composer.s()
        // The four setters taken from f.a here are reused unchanged for the row below, where a
        // single helper call applies them to the row's policy, density, layout direction and view
        // configuration.
        val setMeasurePolicy = f.a.e_3
        j2.w(composer, columnPolicy, setMeasurePolicy)
        val setDensity = f.a.d_3
        j2.w(composer, density, setDensity)
        val setLayoutDirection = f.a.f_3
        j2.w(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = f.a.g
        android.support.v4.media.b.i(
            0, columnContent,
            androidx.appcompat.b.f(composer, viewConfiguration, setViewConfiguration, composer),
            composer, 2058660585, -1163856341
        )
        // Type, number, holder name, expiry date and CVC come straight from uiState, the same
        // state object the form receives.
        AddCardViews.CardPreview(
            uiState.cardType, uiState.cardNumber, uiState.cardholderName, uiState.expiryDate, uiState.cvc,
            composer, 0
        )
        // The form is spaced with the medium value from Spacings.LocalSpacing, while both buttons
        // below use the large value.
        val formModifier = androidx.activity.e.r(
            androidx.appcompat.f.y(modifier, (composer.K(Spacings.LocalSpacing) as Spacing).medium, 0.0f, 2)
        )
        composer.e(161041656)
        val formColors = composer.K(Theme.LocalColors) as Colors
        composer.F()
        // The container's modifier combines formModifier, the theme background and the
        // constructor's shape. Its content is an AddCardFormLambda built from uiState, the five
        // change callbacks, maxLines and maxChars, passed through wrappers.a.A with the key
        // -988762961.
        b7.a(
            com.google.firebase.a.c(
                com.google.android.gms.common.wrappers.a.r(formModifier, formColors.background()),
                shape
            ),
            null, 0L, 0L, null, 0.0f,
            com.google.android.gms.common.wrappers.a.A(
                composer, -988762961,
                AddCardFormLambda(
                    uiState, onCardNumberChanged, onExpiryChanged, onCvcChanged, onNameChanged, onSaveChecked,
                    maxLines, maxChars
                )
            ),
            composer, 1572864, 62
        )

        // Row holding the save or delete button.
        val rowModifier = androidx.appcompat.f.w(
            u1.h(modifier, 1.0f),
            (composer.K(Spacings.LocalSpacing) as Spacing).medium
        )
        val verticalAlignment = androidx.compose.ui.a.a_2.l
        composer.e(693286680)
        val rowPolicy = m1.a(androidx.compose.foundation.layout.e.a, verticalAlignment, composer)
        composer.e(-1323940314)
        val rowDensity = composer.K(d1.e_3) as androidx.compose.ui.unit.c
        val rowLayoutDirection = composer.K(d1.k_2) as androidx.compose.ui.unit.k
        val rowViewConfiguration = composer.K(d1.o_2) as u2
        val rowContent = q.b(rowModifier)
        if (composer.t() !is androidx.compose.runtime.d) {
            com.google.android.gms.common.wrappers.a.P()
        }
        composer.q()
        if (composer.l()) {
            composer.u(nodeFactory)
        } else {
            composer.z()
        }
        android.support.v4.media.b.i(
            0, rowContent,
            android.support.v4.media.session.a.i(
                composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity,
                composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                setViewConfiguration, composer
            ),
            composer, 2058660585, -678309503
        )
        // buttonMode is copied to a local val so that the is checks can smart cast it in each
        // branch.
        val buttonMode = uiState.buttonMode
        if (buttonMode is CardButtonMode.Save) {
            composer.e(1248669531)
            // The save and delete buttons share the same large-spacing modifier and differ only in
            // which test tag string resource they use.
            val saveModifier = ModifierExtensions.withTestTag(
                u1.i(
                    androidx.appcompat.f.A(
                        modifier, 0.0f, (composer.K(Spacings.LocalSpacing) as Spacing).large, 0.0f, 0.0f, 13
                    )
                ),
                androidx.appcompat.c.T(R.string.test_tag_payment_card_save_button, composer)
            )
            val saveEnabled = uiState.isSaveEnabled
            val saveText = androidx.appcompat.c.T(R.string.payments_add_card_save_card_button, composer)
            composer.e(511388516)
            // The code uses or, not ||, so composer.I runs for both onAddCardAction and uiState on
            // every pass, even when the first call already reports a change.
            val invalid = composer.I(onAddCardAction) or composer.I(uiState)
            var onSave = composer.f()
            // A new AddCardSubmitAction is built and handed to composer.B only when an input
            // changed or composer.f() returned Composer.a.a. Otherwise the object from
            // composer.f() is reused, along with the onAddCardAction and uiState it was built
            // with.
            if (invalid || onSave === Composer.a.a) {
                // The submit action captures this uiState, which is why uiState is one of the
                // inputs checked above.
                onSave = AddCardSubmitAction(onAddCardAction, uiState)
                composer.B(onSave)
            }
            composer.F()
            // onSave holds either what composer.f() returned or the new action, so it is cast back
            // to () -> Unit before being passed to the button.
            @Suppress("UNCHECKED_CAST")
            Buttons.ActionButton(onSave as () -> Unit, saveText, saveModifier, null, saveEnabled, false, composer, 0, 40)
            composer.F()
        } else if (buttonMode is CardButtonMode.Delete) {
            composer.e(1248670606)
            val deleteText = androidx.appcompat.c.T(R.string.payments_view_card_delete_button, composer)
            val deleteStyle = ButtonStyle.DESTRUCTIVE
            val deleteModifier = ModifierExtensions.withTestTag(
                u1.i(
                    androidx.appcompat.f.A(
                        modifier, 0.0f, (composer.K(Spacings.LocalSpacing) as Spacing).large, 0.0f, 0.0f, 13
                    )
                ),
                androidx.appcompat.c.T(R.string.test_tag_payment_card_delete_button, composer)
            )
            // isDeleteInProgress is passed to the delete button together with the DESTRUCTIVE
            // style.
            val deleteInProgress = uiState.isDeleteInProgress
            composer.e(1157296644)
            // Only onDeleteClick is checked, because OnDeleteClick captures nothing else, so a
            // change to uiState alone reuses the stored object.
            val invalid = composer.I(onDeleteClick)
            var onDelete = composer.f()
            if (invalid || onDelete === Composer.a.a) {
                onDelete = OnDeleteClick(onDeleteClick)
                composer.B(onDelete)
            }
            composer.F()
            @Suppress("UNCHECKED_CAST")
            Buttons.ActionButton(
                onDelete as () -> Unit, deleteText, deleteModifier, deleteStyle, false, deleteInProgress,
                composer, 3072, 16
            )
            composer.F()
        } else {
            // Any buttonMode other than Save or Delete still makes the e and F calls under its own
            // key but draws no button, which leaves the row empty.
            composer.e(1248671276)
            composer.F()
        }
        // This run of F and G calls comes after both the form and the row. Keep it in step with
        // the e, q and s calls above when adding or removing a layout level.
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        // The overlay is composed after the column and row are done, and only while isLoading is
        // true; the early skip at the top never reaches it.
        if (uiState.isLoading) {
            AddCardViews.LoadingOverlay(composer, 0)
        }
    }
}
