/*
 * Emits a top bar whose children depend on which optional values are supplied: a back button, a
 * weighted title, a favorite toggle and a close-icon action button. TopBarContent is itself the
 * composable lambda. Its invoke either skips or builds one layout node and composes the optional
 * children into it in that fixed order. The first three children each sit in their own replaceable
 * group, so one can appear or disappear between recompositions without shifting the slots of the
 * others. The changed bitmask carries parameter-change flags that are shifted into each child
 * call.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlin.jvm.internal.Lambda

/**
 * A child is produced only when its callback or title is non-null; changed is read only to derive
 * the flag arguments passed to those children.
 */
class TopBarContent(
    val onBackClick: (() -> Unit)?,
    val changed: Int,
    val title: String?,
    val onFavoriteToggle: ((Boolean) -> Unit)?,
    val onActionClick: (() -> Unit)?,
    val titleStyle: TextStyle,
    val isFavorite: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips when the change bits show nothing changed and the composer allows skipping. For
        // example, flags 2 gives 2 and 0xb = 2 and can skip, while flags 3 gives 3 and forces
        // composition.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.runtime.a0.a_7
            val fullWidth = Modifier.fillMaxWidth(1.0f)
            val jungleDimensions = LocalJungleDimensions
            // grid1 is read from LocalJungleDimensions at this point in the composition, so
            // providing a different dimension set changes it.
            val fillMaxWidth = androidx.appcompat.f.y(fullWidth, composer.consume(jungleDimensions).grid1, 0.0f, 2)
            val alignmentVertical = androidx.compose.ui.a.a_2.k
            val spacedBy = androidx.compose.foundation.layout.e.g
            val onBackClick = this.onBackClick
            val changed = this.changed
            val title = this.title
            val onFavoriteToggle = this.onFavoriteToggle
            val onActionClick = this.onActionClick
            val titleStyle = this.titleStyle
            val isFavorite = this.isFavorite
            // Every startReplaceableGroup key must be matched by an endReplaceableGroup;
            // unbalanced groups corrupt the composition's slot table.
            composer.startReplaceableGroup(693286680)
            val rowMeasurePolicy = androidx.compose.foundation.layout.m1.a(spacedBy, alignmentVertical, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(androidx.compose.ui.platform.d1.e_3)
            val layoutDirection = composer.consume(androidx.compose.ui.platform.d1.k_2)
            val viewConfiguration = composer.consume(androidx.compose.ui.platform.d1.o_2)
            val constructor = androidx.compose.ui.node.f.a.b_5
            val materializer = androidx.compose.ui.layout.q.b(fillMaxWidth)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.common.wrappers.a.P()
                throw NullPointerException()
            }
            // Creates or reuses the row's layout node and applies its properties.
            composer.startReusableNode()
            // On first composition a new node is built from the constructor; on recomposition the
            // existing node at this position is reused instead.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            androidx.compose.foundation.text.j2.w(composer, rowMeasurePolicy, androidx.compose.ui.node.f.a.e_3)
            androidx.compose.foundation.text.j2.w(composer, density, androidx.compose.ui.node.f.a.d_3)
            androidx.compose.foundation.text.j2.w(composer, layoutDirection, androidx.compose.ui.node.f.a.f_3)
            val skippableUpdater = androidx.appcompat.b.f(composer, viewConfiguration, androidx.compose.ui.node.f.a.g, composer)
            android.support.v4.media.b.i(0, materializer, skippableUpdater, composer, 2058660585, -678309503)
            composer.startReplaceableGroup(-1645665521)
            // Example of the flag argument: changed 0x80000 shifted right by 18 gives 2, masking
            // with 0xe keeps 2, and or 0x6000 yields 0x6002.
            if (onBackClick != null) {
                androidx.compose.material.q3.a(
                    onBackClick,
                    Modifier.testTag(androidx.appcompat.c.T(R.string.test_tag_top_bar_back_button, composer)),
                    false, null, CommonIcons.backIcon, composer, changed shr 18 and 0xe or 0x6000, 12
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1645664701)
            if (title != null) {
                val weight = 1.0f
                // With the weight fixed at 1.0 this check passes; a zero, negative or NaN weight
                // would throw IllegalArgumentException.
                if (!(weight > 0.0)) {
                    val str: String = androidx.appcompat.widget.j0.c("invalid weight ", weight, "; must be greater than zero").toString()
                    throw IllegalArgumentException(str)
                }
                androidx.compose.ui.platform.s1.a_7
                val weightModifier = androidx.compose.foundation.layout.z0(1.0f, true)
                Modifier.then(weightModifier)
                // The title uses titleStyle. Shifting changed left by 9 and masking with 0x70000
                // moves bits 7 to 9 of changed into bits 16 to 18 of the second flag argument.
                androidx.compose.material.b9.c(
                    title,
                    weightModifier.testTag(androidx.appcompat.c.T(R.string.test_tag_opening_hours_screen_title, composer)),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer,
                    changed and 0xe, changed shl 9 and 0x70000, 32764
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1645664249)
            if (onFavoriteToggle != null) {
                // Sizes come from grid6 and grid3 of the same dimension set that supplied grid1.
                val grid3: Float = composer.consume(jungleDimensions).grid3
                val grid6: Float = composer.consume(jungleDimensions).grid6
                val str2: String = androidx.appcompat.c.T(R.string.common_favorite_button_description, composer)
                val modifier = Modifier.testTag(androidx.appcompat.c.T(R.string.test_tag_product_favorites_button, composer))
                // LocalColors is consumed twice in groups that share one key. The first read
                // supplies onPrimary and the second supplies primary, and both go to
                // FavoriteButton with the off and on drawables.
                composer.startReplaceableGroup(161041656)
                val local = AppTheme.LocalColors
                val value = composer.consume(local)
                composer.endReplaceableGroup()
                val onPrimary: Long = value.onPrimary
                composer.startReplaceableGroup(161041656)
                val value2 = composer.consume(local)
                composer.endReplaceableGroup()
                FavoriteButton(
                    isFavorite, onFavoriteToggle, modifier, str2, false, grid6, grid3,
                    R.drawable.ic_standard_favorite_off, R.drawable.ic_standard_favorite_on,
                    onPrimary, value2.primary, composer, changed shr 27 and 0xe, 0, 16
                )
            }
            composer.endReplaceableGroup()
            // Unlike the three children above, this button has no replaceable group of its own,
            // and it always shows the close icon with no test tag.
            if (onActionClick != null) {
                val closeIcon = CommonIcons.closeIcon
                androidx.compose.material.q3.a(onActionClick, null, false, null, closeIcon, composer, changed shr 21 and 0xe or 0x6000, 14)
            }
            androidx.activity.e.j(composer)
        }
    }
}
