/*
 * Builds three composable lambdas once, when the object is first used, each passed to a.B with its
 * own integer key and false. The confirm and cancel lambdas take a row scope that they don't use.
 * Each one either calls b9.c with a string resource looked up through T, or calls composer.x().
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.foundation.layout.o1
import androidx.compose.material.b9
import androidx.compose.material.Typography
import androidx.compose.material.f9
import com.dravirel.getgoodys.R

object OnboardingButtonLambdas {
    val confirmButton = com.google.android.gms.common.wrappers.a.B(-1857827515, { rowScope: o1, composer: androidx.compose.runtime.i, changed: Int ->
        if (changed and 0x51 != 0x10 || !composer.r()) {
            val composerKt = androidx.compose.runtime.a0.a_7
            b9.c(
                androidx.appcompat.c.T(R.string.common_button_confirm, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 0, 0, 65534
            )
        } else {
            composer.x()
        }
    }, false)

    val cancelButton = com.google.android.gms.common.wrappers.a.B(934041475, { rowScope: o1, composer: androidx.compose.runtime.i, changed: Int ->
        if (changed and 0x51 != 0x10 || !composer.r()) {
            val composerKt = androidx.compose.runtime.a0.a_7
            b9.c(
                androidx.appcompat.c.T(
                    R.string.common_button_cancel,
                    composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 0, 0, 65534
            )
        } else {
            composer.x()
        }
    }, false)

    val sendCodeTitle = com.google.android.gms.common.wrappers.a.B(-1672343681, { composer: androidx.compose.runtime.i, changed: Int ->
        if (changed and 0xb != 2 || !composer.r()) {
            val composerKt = androidx.compose.runtime.a0.a_7
            b9.c(
                androidx.appcompat.c.T(
                    R.string.phone_verification_popup_send_code_title,
                    composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                (composer.K(f9.a_7) as Typography).b_5,
                composer, 0, 0, 32766
            )
        } else {
            composer.x()
        }
    }, false)
}
