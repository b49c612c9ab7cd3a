/*
 * Lays out the address screen body as a column with a padded search bar on top and a box below
 * that fills the remaining space. The box stacks the marker map, an address details card anchored
 * to the bottom, and search results anchored to the top, and later children draw over earlier
 * ones. Layout nodes are built directly through the composer: each layout opens its groups,
 * creates or reuses a node, and then sets its measure policy, density and layout direction before
 * its children are emitted. uiState feeds every child and the callbacks pass straight through,
 * except onEvent, which is wrapped in a remembered result callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package io.renvanor.customer.common.address.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.google.android.gms.maps.model.LatLng
import io.renvanor.customer.common.address.presentation.components.AddressSearchResults
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.customer.customerrepository.domain.model.Coordinates

class AddressScreenContent(
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val uiState: MapViewState,
    private val onQueryChange: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onAddressSelected: (Coordinates) -> Unit,
    private val onEdit: () -> Unit,
    private val onAddNew: () -> Unit,
    private val onClose: () -> Unit,
    private val actionChangedFlags: Int,
    private val onEvent: (AddressSearchResult) -> Unit
) : (PaddingValues, Composer, Int) -> Unit {

    /**
     * Skips only when flags masked with 0x51 equals 16 and the composer allows skipping. For flags
     * = 16 the mask gives 16 and the previous output is kept. For flags = 17 or 0 the test fails
     * and the whole body recomposes.
     */
    override fun invoke(innerPadding: PaddingValues, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column: search bar on top of a box holding the map, the address card and the search results
            val columnChanged = changedFlags shr 27 and 0xe
            composer.startReplaceableGroup(-483455358)
            // Top arrangement with Start alignment stacks the search bar and the box from the
            // top-left, measured in order, so the box gets the height left under the bar.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals
            // here, so the node set up below reflects the current values.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val columnContent = materializerOf(modifier)
            val layoutChanged = (((columnChanged shl 3) and 0x70) shl 9) and 0x1c00 or 6
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // startReusableNode must come before the create-or-reuse choice. On first composition
            // (inserting) a new node is made with the factory; otherwise the existing node at this
            // position is taken over.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // These setters must run after the node exists and before its content is materialized,
            // because they push the column's measure policy, density and layout direction onto
            // that node.
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            columnContent(
                androidx.appcompat.b.f(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                (layoutChanged shr 3) and 0x70
            )
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            if (((layoutChanged shr 9) and 0xe and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if (((((columnChanged shr 6) and 0x70) or 6) and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Padding uses the large value at start and end, small on top and medium at the
                // bottom.
                AddressSearchBar(
                    modifier = Modifier.padding(
                        PaddingValues(
                            start = com.facebook.internal.security.b.B(composer).large,
                            top = com.facebook.internal.security.b.B(composer).small,
                            end = com.facebook.internal.security.b.B(composer).large,
                            bottom = com.facebook.internal.security.b.B(composer).medium
                        )
                    ),
                    viewState = uiState.addressSearchViewState,
                    onQueryChange = onQueryChange,
                    onBack = onBack,
                    composer = composer,
                    changed = ((changedFlags shr 12) and 0x1c00) or ((changedFlags shr 9) and 0x380) or 0x40,
                    defaultsChanged = 0
                )

                // Box filling the rest of the column
                val boxModifier = Modifier.fillMaxSize()
                composer.startReplaceableGroup(733328855)
                // TopStart alignment with propagateMinConstraints false means children keep their
                // own minimum sizes and sit at the top-left unless their modifier aligns them, as
                // the card and the results below do.
                val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val boxDensity = composer.consume(LocalDensity)
                val boxLayoutDirection = composer.consume(LocalLayoutDirection)
                val boxViewConfiguration = composer.consume(LocalViewConfiguration)
                val boxContent = materializerOf(boxModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // Same create-or-reuse sequence as the column, this time for the box node that
                // holds the map, the card and the results.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                android.support.v4.media.b.i(
                    0,
                    boxContent,
                    android.support.v4.media.session.a.i(
                        composer, composer, boxPolicy, ComposeUiNode.SetMeasurePolicy,
                        composer, boxDensity, ComposeUiNode.SetDensity,
                        composer, boxLayoutDirection, ComposeUiNode.SetLayoutDirection,
                        composer, boxViewConfiguration, ComposeUiNode.SetViewConfiguration,
                        composer
                    ),
                    composer,
                    2058660585,
                    -2137368960
                )

                val mapModifier = Modifier.fillMaxSize()
                val location = uiState.location
                // A null uiState.location gives a null marker position rather than a default
                // point. Otherwise latitude and longitude go into a LatLng, so 52.5 and 13.4
                // become LatLng(52.5, 13.4).
                val coordinates = if (location != null) LatLng(location.latitude, location.longitude) else null
                val cameraMoveState = uiState.cameraMoveState
                // Emitted first in the box, so the map sits underneath the card and the results.
                // The camera position and move state both come from uiState.cameraMoveState, and
                // picked locations go to onAddressSelected.
                AddressMarkerMap(
                    cameraPosition = cameraMoveState.position,
                    changed = 0x30008 or (changedFlags and 0x380) or (changedFlags and 0x1c00),
                    defaultsChanged = 0,
                    composer = composer,
                    modifier = mapModifier,
                    position = coordinates,
                    cameraMoveState = cameraMoveState,
                    onConfirm = onConfirm,
                    onLocationSelected = onAddressSelected
                )

                // BoxScopeInstance supplies align outside a BoxScope lambda. The card spans the
                // width at the bottom centre, inset by extraLarge on both sides and by huge at the
                // bottom, and it is drawn over the map.
                val cardModifier = with(BoxScopeInstance) {
                    Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                }.padding(
                    PaddingValues(
                        start = com.facebook.internal.security.b.B(composer).extraLarge,
                        end = com.facebook.internal.security.b.B(composer).extraLarge,
                        bottom = com.facebook.internal.security.b.B(composer).huge
                    )
                )
                AddressDetailsCard(
                    modifier = cardModifier,
                    uiState = uiState.addressCardState,
                    onEdit = onEdit,
                    onAddNew = onAddNew,
                    onClose = onClose,
                    composer = composer,
                    changed = ((actionChangedFlags shl 6) and 0x380) or ((changedFlags shr 15) and 0x1c00) or (changedFlags and 0xe000),
                    defaultsChanged = 0
                )

                // Results align to the top centre and are emitted last, so they draw above both
                // the map and the card. Their padding is extraSmall on top, extraLarge on the
                // sides and huge at the bottom.
                val resultsAligned = with(BoxScopeInstance) {
                    Modifier.fillMaxWidth().align(Alignment.TopCenter)
                }
                val top = com.facebook.internal.security.b.B(composer).extraSmall
                val start = com.facebook.internal.security.b.B(composer).extraLarge
                val end = com.facebook.internal.security.b.B(composer).extraLarge
                val bottom = com.facebook.internal.security.b.B(composer).huge
                val resultsModifier = resultsAligned.padding(
                    PaddingValues(start = start, top = top, end = end, bottom = bottom)
                )
                val searchViewState = uiState.addressSearchViewState
                // Remembered click callback, recreated only when onEvent changes
                composer.startReplaceableGroup(1157296644)
                val callbackChanged = composer.changed(onEvent)
                var resultCallback = composer.rememberedValue()
                // Composer.Empty marks a slot that was never written, so on first composition the
                // callback is created even when onEvent reports no change. updateRememberedValue
                // then stores it for later passes.
                if (callbackChanged || resultCallback == Composer.Empty) {
                    resultCallback = SearchResultClickCallback(onEvent)
                    composer.updateRememberedValue(resultCallback)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                AddressSearchResults(
                    modifier = resultsModifier,
                    viewState = searchViewState,
                    onResultSelected = resultCallback as (AddressSearchResult) -> Unit,
                    composer = composer,
                    changed = 64,
                    defaultsChanged = 0
                )
                androidx.activity.e.j(composer)
            }
            androidx.activity.e.j(composer)
        }
    }
}
