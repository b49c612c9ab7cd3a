/*
 * Draws the address search results as a lazy list inside b7.a, using a shape built from the grid1
 * dimension. It reads the focus manager so that each row can take it. The changed and defaults
 * bits for the three parameters are merged into dirty. A defaulted modifier falls back to h.a.b.
 * After drawing, a lambda is stored on scope.d that calls AddressList again with the same
 * arguments.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.material.b7
import androidx.compose.ui.platform.d1
import io.renvanor.common.presentation.SearchQueryViewState
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.libraries.thejungle.foundation.JungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

fun AddressList(
    modifier: androidx.compose.ui.h?,
    state: SearchQueryViewState<AddressSearchResult>,
    onAddressClick: (AddressSearchResult) -> Unit,
    composer: androidx.compose.runtime.i,
    changed: Int,
    defaults: Int
) {
    // Each parameter has its own three-bit slot in dirty: the modifier uses 0xe, state uses 0x70
    // and onAddressClick uses 0x380. A slot is only computed here when the caller left it at zero
    // and the matching defaults bit is clear.
    var dirty = changed
    val restartComposer = composer.o(1220059876)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (restartComposer.I(modifier)) 4 else 2) or changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (restartComposer.I(state)) 32 else 16)
    }
    if (defaults and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or (if (restartComposer.I(onAddressClick)) 256 else 128)
    }
    // Skip when no parameter changed since the last composition
    if (dirty and 0x2db == 146 && restartComposer.r()) {
        restartComposer.x()
    } else {
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.h.a.b
        }
        val focusManager = restartComposer.K(d1.f_3) as androidx.compose.ui.focus.i
        val content: (androidx.compose.runtime.i, Int) -> Unit = { innerComposer, innerChanged ->
            if (innerChanged and 0xb == 2 && innerComposer.r()) {
                innerComposer.x()
            } else {
                androidx.compose.foundation.lazy.f.a(
                    null, null, null, false, null, null, null, false,
                    AddressListLambda(state, focusManager, onAddressClick), innerComposer, 0, 255
                )
            }
        }
        b7.a(
            currentModifier,
            androidx.compose.foundation.shape.g.a(
                (restartComposer.K(LocalJungleDimensions) as JungleDimensions).grid1
            ),
            0L, 0L, null, 0.0F,
            com.google.android.gms.common.wrappers.a.A(restartComposer, 801583656, content),
            restartComposer,
            dirty and 0xe or 0x180000,
            60
        )
    }
    val scope = restartComposer.W()
    if (scope != null) {
        // This captures the modifier as resolved in this pass. A defaulted modifier therefore
        // reruns as h.a.b, with the defaults bit still set.
        val restartModifier = currentModifier
        val restart: (androidx.compose.runtime.i, Int) -> Unit = { scopeComposer, _ ->
            AddressList(restartModifier, state, onAddressClick, scopeComposer, changed or 1, defaults)
        }
        scope.d = restart
    }
}
