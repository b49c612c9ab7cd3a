/*
 * Re-runs EditAddressDialogContent with the captured state and onAction. It ignores changedFlags
 * and passes the stored changed value with its lowest bit set, so a stored 4 goes in as 5.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/** Re-invokes EditAddressDialogContent with the captured arguments. */
internal class DeleteAddressDialogHost(
    private val state: EditAddressDialog,
    private val onAction: (EditAddressEvent) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        EditAddressDialogContent(
            state,
            onAction,
            composer,
            this.changed or 1,
        )
    }

}
