/*
 * Renders the quick-edit address dialog. QuickEditAddressDialog wraps a column in a named test tag
 * and shows AddressItem for a Loaded state, or AddressDivider's loading indicator otherwise.
 * AddressItem stacks AddressSummary, a large spacer and EditDeleteButtons, binding the address
 * into both button callbacks through EditAddressAction and DeleteAddressAction. In the functions
 * that check their changed bitmask, each parameter owns a three-bit slot from bit 1 upward (0xe,
 * 0x70, 0x380, 0x1c00). At the end each function reads W() and, if it is non-null, stores in its d
 * a callback that calls the function again.
 */
package io.renvanor.customer.common.address.presentation

import androidx.compose.foundation.layout.m1
import androidx.compose.foundation.layout.u1
import androidx.compose.foundation.q1
import androidx.compose.foundation.text.j2
import androidx.compose.material.b9
import androidx.compose.material.Typography
import androidx.compose.material.f9
import androidx.compose.runtime.a0
import androidx.compose.runtime.i
import androidx.compose.runtime.z1
import androidx.compose.ui.h
import androidx.compose.ui.platform.d1
import androidx.compose.ui.platform.u2
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.TestTagsKt
import io.renvanor.common.testTags.TestTagComposables
import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.common.address.presentation.model.SelectedAddressState
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.ButtonsKt
import io.renvanor.customer.uicore.component.LoadingDialogs
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * Lays out one row: the icon from address.label.iconRes, a spacingSmall gap and the address text.
 * There is no skip check, so the row is emitted on every call and changed is only used by the
 * restart callback. Text example: name "Home" and street "Main St 5" give "Home - Main St 5",
 * while name and street both "Main St 5" give just "Main St 5".
 */
fun AddressSummary(address: Address, composer: i, changed: Int) {
    val restartComposer = composer.o(-903447492)
    val runtimeMarker = a0.a_7
    val emptyModifier = h.a.b
    val rowModifier = u1.h(emptyModifier, 1.0f)
    val alignment = androidx.compose.ui.a.a_2.k
    restartComposer.e(693286680)
    val arrangement = androidx.compose.foundation.layout.e.a
    val rowMeasurePolicy = m1.a(arrangement, alignment, restartComposer)
    restartComposer.e(-1323940314)
    val density = restartComposer.K(d1.e_3) as androidx.compose.ui.unit.c
    val layoutDirection = restartComposer.K(d1.k_2) as androidx.compose.ui.unit.k
    val viewConfiguration = restartComposer.K(d1.o_2) as u2
    val constructor = androidx.compose.ui.node.f.a.b_5
    val materializer = androidx.compose.ui.layout.q.b(rowModifier)
    if (restartComposer.a_7 is androidx.compose.runtime.d) {
        restartComposer.q()
        if (restartComposer.L) {
            restartComposer.u(constructor)
        } else {
            restartComposer.z()
        }
        restartComposer.x = false
        j2.w(restartComposer, rowMeasurePolicy, androidx.compose.ui.node.f.a.e_3)
        j2.w(restartComposer, density, androidx.compose.ui.node.f.a.d_3)
        j2.w(restartComposer, layoutDirection, androidx.compose.ui.node.f.a.f_3)
        androidx.compose.animation.c.h(
            0, materializer,
            android.support.v4.media.session.a.j(restartComposer, viewConfiguration, androidx.compose.ui.node.f.a.g, restartComposer),
            restartComposer, 2058660585, -678309503
        )
        q1.a(androidx.appcompat.a.t(address.label.iconRes, restartComposer), null, null, null, null, 0.0f, null, restartComposer, 56, 124)
        androidx.compose.foundation.layout.Spacer(
            u1.m(emptyModifier, (restartComposer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).spacingSmall),
            restartComposer, 0
        )
        // Shows "name - street" unless both are the same
        b9.c(
            if (address.name != address.street) address.name + " - " + address.street else address.street,
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            (restartComposer.K(f9.a_7) as Typography).h, restartComposer, 0, 0, 32766
        )
        androidx.compose.animation.d.c(restartComposer, false, false, true, false)
        restartComposer.T(false)
    } else {
        com.google.android.gms.common.wrappers.a.P()
        throw NullPointerException()
    }
    // The restart callback re-enters with the same address and with bit 0 of changed set.
    val scope: z1? = restartComposer.W()
    if (scope != null) {
        scope.d = { nextComposer: i, _: Int ->
            AddressSummary(address, nextComposer, changed or 1)
        }
    }
}

/**
 * Stacks an edit button, a spacingSmall gap and a delete button in a column. onEdit owns bits 1-3
 * of changed and onDelete owns bits 4-6, and each button's click is a small lambda that calls its
 * callback.
 */
fun EditDeleteButtons(onEdit: () -> Unit, onDelete: () -> Unit, composer: i, changed: Int) {
    val restartComposer = composer.o(-1734477092)
    var dirty: Int
    // If the caller left onEdit's slot empty, it is filled from I(onEdit): 4 when that returns
    // true, 2 when false, so changed 0 gives dirty 2 or 4; otherwise the caller's bits are kept as
    // they are.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.I(onEdit)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Same rule for onDelete one slot up: 32 for true, 16 for false, added to what dirty already
    // holds.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.I(onDelete)) 32 else 16)
    }
    // Skips recomposition when no argument changed
    if ((dirty and 0x5b) != 18 || !restartComposer.r()) {
        val runtimeMarker = a0.a_7
        restartComposer.e(-483455358)
        val emptyModifier = h.a.b
        val columnMeasurePolicy = androidx.compose.foundation.layout.s.a(
            androidx.compose.foundation.layout.e.c,
            androidx.compose.ui.a.a_2.m, restartComposer
        )
        restartComposer.e(-1323940314)
        val density = restartComposer.K(d1.e_3) as androidx.compose.ui.unit.c
        val layoutDirection = restartComposer.K(d1.k_2) as androidx.compose.ui.unit.k
        val viewConfiguration = restartComposer.K(d1.o_2) as u2
        val constructor = androidx.compose.ui.node.f.a.b_5
        val materializer = androidx.compose.ui.layout.q.b(emptyModifier)
        if (restartComposer.a_7 is androidx.compose.runtime.d) {
            restartComposer.q()
            if (restartComposer.L) {
                restartComposer.u(constructor)
            } else {
                restartComposer.z()
            }
            restartComposer.x = false
            j2.w(restartComposer, columnMeasurePolicy, androidx.compose.ui.node.f.a.e_3)
            j2.w(restartComposer, density, androidx.compose.ui.node.f.a.d_3)
            j2.w(restartComposer, layoutDirection, androidx.compose.ui.node.f.a.f_3)
            androidx.compose.animation.c.h(
                0, materializer,
                android.support.v4.media.session.a.j(restartComposer, viewConfiguration, androidx.compose.ui.node.f.a.g, restartComposer),
                restartComposer, 2058660585, -1163856341
            )
            // A new edit lambda is built and passed to H0 only when I(onEdit) is true or e0()
            // returned i.a.a; otherwise the object from e0() is reused, and the cast below relies
            // on it being a () -> Unit.
            restartComposer.e(1157296644)
            val editChanged = restartComposer.I(onEdit)
            var editClick: Any? = restartComposer.e0()
            if (editChanged || editClick == i.a.a) {
                editClick = { onEdit() }
                restartComposer.H0(editClick)
            }
            restartComposer.T(false)
            @Suppress("UNCHECKED_CAST")
            ButtonsKt.Button(
                editClick as () -> Unit,
                androidx.appcompat.c.T(R.string.common_button_edit_address, restartComposer),
                TestTagsKt.testTag(
                    u1.h(emptyModifier, 1.0f),
                    androidx.appcompat.c.T(R.string.test_tag_edit_address_confirm_edit_button, restartComposer)
                ),
                null, false, false, restartComposer, 0, 56
            )
            androidx.compose.foundation.layout.Spacer(
                u1.m(emptyModifier, (restartComposer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).spacingSmall),
                restartComposer, 0
            )
            // The delete click follows the same reuse rule, keyed on I(onDelete).
            restartComposer.e(1157296644)
            val deleteChanged = restartComposer.I(onDelete)
            var deleteClick: Any? = restartComposer.e0()
            if (deleteChanged || deleteClick == i.a.a) {
                deleteClick = { onDelete() }
                restartComposer.H0(deleteClick)
            }
            restartComposer.T(false)
            // Unlike the edit button, delete passes ButtonVariant.DESTRUCTIVE along with its own
            // label and test-tag strings.
            @Suppress("UNCHECKED_CAST")
            ButtonsKt.Button(
                deleteClick as () -> Unit,
                androidx.appcompat.c.T(R.string.address_edit_delete_button, restartComposer),
                TestTagsKt.testTag(
                    u1.h(emptyModifier, 1.0f),
                    androidx.appcompat.c.T(R.string.test_tag_edit_address_delete_button, restartComposer)
                ),
                ButtonVariant.DESTRUCTIVE, false, false, restartComposer, 3072, 48
            )
            androidx.compose.animation.d.c(restartComposer, false, false, true, false)
            restartComposer.T(false)
        } else {
            com.google.android.gms.common.wrappers.a.P()
            throw NullPointerException()
        }
    } else {
        restartComposer.x()
    }
    // The restart passes changed or 1; since bit 0 is in 0x5b and 18 is even, the masked value can
    // never equal 18, so a restarted call always runs the body.
    val scope: z1? = restartComposer.W()
    if (scope != null) {
        scope.d = { nextComposer: i, _: Int ->
            EditDeleteButtons(onEdit, onDelete, nextComposer, changed or 1)
        }
    }
}

/**
 * Shows the dialog body for quickEditAddressViewState. defaultFlags marks defaulted parameters
 * with the values 1, 2, 4 and 8. A marked parameter gets its slot filled as 6, 0x30, 0x180 or
 * 0xc00 without calling I, and only the modifier is then given a replacement value.
 */
fun QuickEditAddressDialog(
    quickEditAddressViewState: SelectedAddressState,
    onEditAddressClick: (Address) -> Unit,
    onDeleteAddressClick: (Address) -> Unit,
    modifier: h?,
    composer: i,
    changed: Int,
    defaultFlags: Int
) {
    var changed2 = changed
    val restartComposer = composer.o(-194175568)
    // These checks test changed, not changed2, to see whether the caller already filled a slot;
    // for example, changed 0 with I(quickEditAddressViewState) false gives slot value 2.
    if ((defaultFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 0xe) == 0) {
        changed2 = (if (restartComposer.I(quickEditAddressViewState)) 4 else 2) or changed
    }
    if ((defaultFlags and 2) != 0) {
        changed2 = changed2 or 0x30
    } else if ((changed and 0x70) == 0) {
        changed2 = changed2 or (if (restartComposer.I(onEditAddressClick)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        changed2 = changed2 or 0x180
    } else if ((changed and 0x380) == 0) {
        changed2 = changed2 or (if (restartComposer.I(onDeleteAddressClick)) 256 else 128)
    }
    // modifierDefaulted is kept because it decides twice: here for bits 10-12, and below for
    // substituting h.a.b.
    val modifierDefaulted = defaultFlags and 8
    var resolvedModifier: h? = modifier
    if (modifierDefaulted != 0) {
        changed2 = changed2 or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        changed2 = changed2 or (if (restartComposer.I(modifier)) 2048 else 1024)
    }
    val finalChanged = changed2
    if ((finalChanged and 0x16db) == 1170 && restartComposer.r()) {
        restartComposer.x()
    } else {
        // The substitution happens only on the path that runs the body, so a skipped call leaves
        // resolvedModifier as it was passed, possibly null.
        if (modifierDefaulted != 0) {
            resolvedModifier = h.a.b
        }
        val runtimeMarker = a0.a_7
        val dialogModifier = resolvedModifier
        // The column content checks its own changed value: when bits 0, 1 and 3 read exactly 2 and
        // contentComposer.r() is true, it skips.
        val content = { contentComposer: i, contentChanged: Int ->
            if ((contentChanged and 0xb) == 2 && contentComposer.r()) {
                contentComposer.x()
            } else {
                val contentMarker = a0.a_7
                val columnModifier = androidx.collection.j.u(dialogModifier, null, 3)
                contentComposer.e(-483455358)
                val columnMeasurePolicy = androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.layout.e.c,
                    androidx.compose.ui.a.a_2.m, contentComposer
                )
                contentComposer.e(-1323940314)
                val density = contentComposer.K(d1.e_3) as androidx.compose.ui.unit.c
                val layoutDirection = contentComposer.K(d1.k_2) as androidx.compose.ui.unit.k
                val viewConfiguration = contentComposer.K(d1.o_2) as u2
                val constructor = androidx.compose.ui.node.f.a.b_5
                val materializer = androidx.compose.ui.layout.q.b(columnModifier)
                if (contentComposer.t() is androidx.compose.runtime.d) {
                    contentComposer.q()
                    if (contentComposer.l()) {
                        contentComposer.u(constructor)
                    } else {
                        contentComposer.z()
                    }
                    contentComposer.s()
                    j2.w(contentComposer, columnMeasurePolicy, androidx.compose.ui.node.f.a.e_3)
                    j2.w(contentComposer, density, androidx.compose.ui.node.f.a.d_3)
                    j2.w(contentComposer, layoutDirection, androidx.compose.ui.node.f.a.f_3)
                    android.support.v4.media.b.i(
                        0, materializer,
                        androidx.appcompat.b.f(contentComposer, viewConfiguration, androidx.compose.ui.node.f.a.g, contentComposer),
                        contentComposer, 2058660585, -1163856341
                    )
                    // A Loaded state renders its address with the edit and delete callbacks; every
                    // other state shows the loading indicator from AddressDivider.
                    if (quickEditAddressViewState is SelectedAddressState.Loaded) {
                        contentComposer.e(1068545113)
                        // The callback slots are copied at the same positions because
                        // AddressItem's onEdit and onDelete sit second and third, as here, and the
                        // address slot is fixed to 8. Worked: finalChanged 3218 gives 16 + 8 + 128
                        // = 152.
                        AddressItem(
                            quickEditAddressViewState.address, onEditAddressClick, onDeleteAddressClick, contentComposer,
                            (finalChanged and 0x70) or 8 or (finalChanged and 0x380)
                        )
                        contentComposer.F()
                    } else {
                        contentComposer.e(1068545370)
                        // Passing 0 lets AddressDivider take its skip branch when r() is true.
                        AddressDivider(contentComposer, 0)
                        contentComposer.F()
                    }
                    androidx.activity.e.j(contentComposer)
                } else {
                    com.google.android.gms.common.wrappers.a.P()
                    throw NullPointerException()
                }
            }
        }
        // The content lambda is passed through a.A with its own key and placed under the
        // test_tag_edit_address_dialog string.
        TestTagComposables.NamedTestTag(
            androidx.appcompat.c.T(R.string.test_tag_edit_address_dialog, restartComposer),
            com.google.android.gms.common.wrappers.a.A(restartComposer, 1663448059, content),
            restartComposer, 48
        )
    }
    val scope: z1? = restartComposer.W()
    if (scope != null) {
        // The restart captures resolvedModifier and passes the original defaultFlags and changed
        // or 1; bit 0 is in 0x16db while 1170 is even, so a restarted call always runs the body.
        val restartModifier = resolvedModifier
        scope.d = { nextComposer: i, _: Int ->
            QuickEditAddressDialog(
                quickEditAddressViewState, onEditAddressClick, onDeleteAddressClick, restartModifier,
                nextComposer, changed or 1, defaultFlags
            )
        }
    }
}

fun AddressItem(address: Address, onEdit: (Address) -> Unit, onDelete: (Address) -> Unit, composer: i, changed: Int) {
    val restartComposer = composer.o(-254820339)
    val runtimeMarker = a0.a_7
    AddressSummary(address, restartComposer, 8)
    androidx.compose.foundation.layout.Spacer(
        u1.m(h.a.b, (restartComposer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).spacingLarge),
        restartComposer, 0
    )
    // EditAddressAction and DeleteAddressAction close over the address, turning the (Address) ->
    // Unit callbacks into the no-argument clicks that EditDeleteButtons takes.
    EditDeleteButtons(EditAddressAction(onEdit, address), DeleteAddressAction(onDelete, address), restartComposer, 0)
    val scope: z1? = restartComposer.W()
    if (scope != null) {
        // Here the restart object receives changed as it was passed, without bit 0 added.
        scope.d = AddressItemRestart(address, onEdit, onDelete, changed)
    }
}

/**
 * Despite its name, draws a box holding a TintedLoadingIndicator sized by
 * JungleDimensions.loaderSize.
 */
fun AddressDivider(composer: i, changed: Int) {
    val restartComposer = composer.o(315392214)
    // Skipping is possible only for changed 0; any other value, such as one with bit 0 set, always
    // runs the body.
    if (changed == 0 && restartComposer.r()) {
        restartComposer.x()
    } else {
        val runtimeMarker = a0.a_7
        val emptyModifier = h.a.b
        val boxModifier = u1.g(emptyModifier)
        val boxMeasurePolicy = androidx.compose.material.o.a(
            restartComposer, 733328855, androidx.compose.ui.a.a_2.e,
            false, restartComposer, -1323940314
        )
        val density = restartComposer.K(d1.e_3) as androidx.compose.ui.unit.c
        val layoutDirection = restartComposer.K(d1.k_2) as androidx.compose.ui.unit.k
        val viewConfiguration = restartComposer.K(d1.o_2) as u2
        val constructor = androidx.compose.ui.node.f.a.b_5
        val materializer = androidx.compose.ui.layout.q.b(boxModifier)
        if (restartComposer.a_7 is androidx.compose.runtime.d) {
            restartComposer.q()
            if (restartComposer.L) {
                restartComposer.u(constructor)
            } else {
                restartComposer.z()
            }
            restartComposer.x = false
            j2.w(restartComposer, boxMeasurePolicy, androidx.compose.ui.node.f.a.e_3)
            j2.w(restartComposer, density, androidx.compose.ui.node.f.a.d_3)
            j2.w(restartComposer, layoutDirection, androidx.compose.ui.node.f.a.f_3)
            androidx.compose.animation.c.h(
                0, materializer,
                android.support.v4.media.session.a.j(restartComposer, viewConfiguration, androidx.compose.ui.node.f.a.g, restartComposer),
                restartComposer, 2058660585, -2137368960
            )
            val indicatorModifier = u1.m(
                emptyModifier,
                (restartComposer.K(JungleDimensionsProvider.LocalJungleDimensions) as JungleDimensions).loaderSize
            )
            LoadingDialogs.TintedLoadingIndicator(
                0, 0, (restartComposer.K(androidx.compose.material.c1.a_7) as androidx.compose.material.b1).j(),
                restartComposer, indicatorModifier
            )
            restartComposer.T(false)
            restartComposer.T(false)
            restartComposer.T(true)
            restartComposer.T(false)
            restartComposer.T(false)
        } else {
            com.google.android.gms.common.wrappers.a.P()
            throw NullPointerException()
        }
    }
    val scope: z1? = restartComposer.W()
    if (scope != null) {
        scope.d = AddressDividerRestart(changed)
    }
}
