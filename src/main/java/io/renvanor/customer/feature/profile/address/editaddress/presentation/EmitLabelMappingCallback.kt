/*
 * Turns a chosen AddressLabel into AddressEvent.OnLabelSelected and passes it to onEvent. HOME and
 * OFFICE carry their label text, resolved through context from labelRes, while OTHERS carries a
 * NewSelection with null text.
 */
package io.renvanor.customer.feature.profile.address.editaddress.presentation

import android.content.Context
import io.renvanor.customer.common.address.presentation.AddressEvent
import io.renvanor.customer.common.address.presentation.model.AddressLabel
import io.renvanor.customer.common.address.presentation.model.AddressLabelSelection
import kotlin.jvm.internal.Lambda

/** Maps the chosen address label to a label selection event. */
internal class EmitLabelMappingCallback(
    private val context: Context,
    private val onEvent: (AddressEvent) -> Unit,
) : Lambda<Unit>(1), (AddressLabel) -> Unit {

    override fun invoke(label: AddressLabel) {
        // This when is an expression with no else, so it must cover every AddressLabel constant,
        // and a new constant needs its own branch here.
        val mapped =
            when (label) {
                AddressLabel.HOME -> AddressLabelSelection.HomeSelection(context.getString(label.labelRes))
                AddressLabel.OFFICE -> AddressLabelSelection.OfficeSelection(context.getString(label.labelRes))
                AddressLabel.OTHERS -> AddressLabelSelection.NewSelection(null)
            }
        onEvent(AddressEvent.OnLabelSelected(mapped))
    }

}
