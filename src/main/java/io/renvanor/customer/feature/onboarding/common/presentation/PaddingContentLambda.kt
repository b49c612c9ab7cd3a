/*
 * Wraps padding-aware content so that it runs inside one layout node with a centered box measure
 * policy. Each call first works out whether paddingValues changed, then skips the whole group when
 * the flags and composer allow. Otherwise it opens groups, creates or reuses the node, and sets
 * its measure policy, density and layout direction. It then invokes content and closes everything
 * in reverse order.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.text.j2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

class PaddingContentLambda(
    private val content: Function3<PaddingValues, Composer, Int, Unit>,
    private val changed: Int
) : Function3<PaddingValues, Composer, Int, Unit> {
    // Places the content in a Box centered inside the padded area
    @OptIn(InternalComposeApi::class)
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changedFlags: Int) {
        var flags = changedFlags
        // When no bits under 0xe are set, the composer is asked whether paddingValues changed, and
        // 4 is recorded for changed or 2 for unchanged.
        if ((flags and 0xe) == 0) {
            flags = flags or if (composer.changed(paddingValues)) 4 else 2
        }
        // Skipping needs the masked flags to be exactly 18; flags of 2 alone give 2, so the
        // content still runs.
        if ((flags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // These starts must stay matched with the end calls after content, or the composer's
            // group structure breaks.
            composer.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.Center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            // The bare Modifier gives the box node no modifier of its own; paddingValues only
            // reach content.
            val materializer = materializerOf(Modifier)
            if (composer.applier !is Applier<*>) {
                com.google.android.gms.common.wrappers.a.P()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created while inserting; on later compositions the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            j2.w(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            j2.w(composer, density, ComposeUiNode.SetDensity)
            j2.w(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            android.support.v4.media.b.i(
                0,
                materializer,
                androidx.appcompat.b.f(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                2058660585,
                -2137368960
            )
            // The content's flags keep the paddingValues bits under 0xe and add the captured
            // changed shifted right by 3 and masked with 0x70. For example, flags 4 with changed
            // 0x80 give 0x14.
            content.invoke(paddingValues, composer, (flags and 0xe) or ((changed shr 3) and 0x70))
            // The ends run in reverse of the starts, with the node closed between the groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
