/*
 * Builds the cancel-order confirmation by passing onDialogDismiss, three child lambdas, the title
 * and packed flags to androidx.compose.material.g.a. Two children each pass one click callback to
 * x0.b with fixed confirm or cancel text. The third formats a string resource with the price and
 * styles the price in the primaryVariant color. A dirty mask derived from changed decides whether
 * that call is made, and its slots are shifted to make each child's flags. Whichever branch runs,
 * a non-null scope then stores a lambda that calls CancelOrderDialog again with the same
 * arguments.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.material.b9
import androidx.compose.material.Typography
import androidx.compose.material.f9
import androidx.compose.material.x0
import androidx.compose.runtime.i
import androidx.compose.runtime.z1
import androidx.compose.ui.text.TextStyle
import io.renvanor.customer.uicore.theme.AppColors
import io.renvanor.customer.uicore.theme.LocalAppColors

fun CancelOrderDialog(
    orderPrice: String,
    onDialogDismiss: Function0<Unit>,
    onCancelClick: Function0<Unit>,
    onConfirmClick: Function0<Unit>,
    composer: i,
    changed: Int,
) {
    var dirty = changed
    val restartComposer: androidx.compose.runtime.j = composer.o(729300374)
    // Each parameter owns a 3-bit slot in changed: orderPrice 2/4/8, onDialogDismiss 16/32/64,
    // onCancelClick 128/256/512, onConfirmClick 1024/2048/4096. A zero slot is filled from
    // restartComposer.I, taking the higher value (4, 32, 256 or 2048) on true and the lower one
    // otherwise.
    if ((changed and 14) == 0) {
        dirty = (if (restartComposer.I(orderPrice)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        dirty = dirty or (if (restartComposer.I(onDialogDismiss)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        dirty = dirty or (if (restartComposer.I(onCancelClick)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        dirty = dirty or (if (restartComposer.I(onConfirmClick)) 2048 else 1024)
    }
    // Worked case: with every slot at its lower value, dirty is 2+16+128+1024 = 1170. The mask
    // 5851 also keeps the 1 bit and the 4096 bit, so a set 1 bit or any higher slot value sends
    // control to the else branch.
    if ((dirty and 5851) == 1170 && restartComposer.r()) {
        restartComposer.x()
    } else {
        androidx.compose.runtime.a0.a_7
        val dirtyFlags = dirty
        // Outer flags use dirty shr 3 and 0xe, which moves onDialogDismiss's slot into the first
        // slot (32 becomes 4) before 0x36c30 is ORed in.
        androidx.compose.material.g.a(
            onDialogDismiss,
            com.google.android.gms.common.wrappers.a.A(
                restartComposer,
                -1825658402,
                object : kotlin.jvm.internal.Lambda<Unit>(2), Function2<i, Int, Unit> {
                    public override fun invoke(
                        composer: i,
                        flags: Int,
                    ) {
                        // (flags and 11) xor 2 is zero only when, of the bits 1, 2 and 8, just 2
                        // is set; only then can the child return early.
                        if (((flags and 11) xor 2) == 0 && composer.r()) {
                            composer.x()
                            return
                        }
                        androidx.compose.runtime.a0.a_7
                        // dirtyFlags shr 9 and 0xe moves onConfirmClick's slot into the first slot
                        // (2048 becomes 4); 0x30000000 is ORed in as is.
                        x0.b(
                            onConfirmClick, null, false, null, null, null, null,
                            CancelOrderDialogSingletons.confirmText, composer,
                            dirtyFlags shr 9 and 0xe or 0x30000000, 510,
                        )
                    }
                },
            ),
            null,
            com.google.android.gms.common.wrappers.a.A(
                restartComposer,
                -1695793824,
                object : kotlin.jvm.internal.Lambda<Unit>(2), Function2<i, Int, Unit> {
                    public override fun invoke(
                        composer: i,
                        flags: Int,
                    ) {
                        if (((flags and 11) xor 2) == 0 && composer.r()) {
                            composer.x()
                            return
                        }
                        androidx.compose.runtime.a0.a_7
                        // Same shifting with shr 6 for onCancelClick's slot: 256 becomes 4.
                        x0.b(
                            onCancelClick, null, false, null, null, null, null,
                            CancelOrderDialogSingletons.cancelText, composer,
                            dirtyFlags shr 6 and 0xe or 0x30000000, 510,
                        )
                    }
                },
            ),
            CancelOrderDialogSingletons.title,
            com.google.android.gms.common.wrappers.a.A(
                restartComposer,
                -1565929246,
                object : kotlin.jvm.internal.Lambda<Unit>(2), Function2<i, Int, Unit> {
                    public override fun invoke(
                        composer: i,
                        flags: Int,
                    ) {
                        if (((flags and 11) xor 2) == 0 && composer.r()) {
                            composer.x()
                            return
                        }
                        androidx.compose.runtime.a0.a_7
                        val text = androidx.appcompat.c.U(
                            com.dravirel.getgoodys.R.string.post_order_cancellation_verification_dialog_content,
                            arrayOf<Any>(orderPrice),
                            composer,
                        )
                        composer.e(-1068026086)
                        val price = orderPrice
                        val builder = androidx.compose.ui.text.b.a()
                        builder.d(text)
                        val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                        composer.e(161041656)
                        val colors = composer.K(LocalAppColors) as AppColors
                        composer.F()
                        // Highlights the price inside the dialog text
                        val priceStyle = androidx.compose.ui.text.r(color = colors.primaryVariant, fontWeight = fontWeight)
                        // start and end both hold the first occurrence, so the span runs from it
                        // for price.length characters. For example, a 5-character price found at
                        // index 17 covers 17 to 22. An empty price gives a zero-length span at 0.
                        val start = text.indexOf(price)
                        val end = text.indexOf(price)
                        builder.b(priceStyle, start, price.length + end)
                        val annotatedText = builder.g()
                        composer.F()
                        val style: TextStyle = (composer.K(f9.a_7) as Typography).j
                        b9.b(
                            annotatedText, null, 0L, 0L, null, null, null,
                            com.google.android.gms.common.wrappers.a.N(0), null, null, 0L, 0, false, 0, null, null,
                            style, composer, 12582912, 0, 65406,
                        )
                    }
                },
            ),
            null,
            0L,
            0L,
            null,
            restartComposer,
            dirty shr 3 and 0xe or 0x36c30,
            964,
        )
    }
    val scope: z1? = restartComposer.W()
    if (scope != null) {
        scope.d = object : kotlin.jvm.internal.Lambda<Unit>(2), Function2<i, Int, Unit> {
            public override fun invoke(
                composer: i,
                flags: Int,
            ) {
                // changed or 1 sets the 1 bit, so on this call the mask test above cannot match
                // and the else branch runs again.
                CancelOrderDialog(orderPrice, onDialogDismiss, onCancelClick, onConfirmClick, composer, changed or 1)
            }
        }
    }
}
