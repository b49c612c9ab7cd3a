/*
 * Turns a chosen AddressLabel into an AddressLabelSelection and reports it through the callback as
 * AddressEvent.OnLabelSelected.
 */
package io.renvanor.customer.feature.onboarding.address.saveaddress.presentation

import android.content.Context
import io.renvanor.customer.common.address.presentation.AddressEvent
import io.renvanor.customer.common.address.presentation.model.AddressLabel
import io.renvanor.customer.common.address.presentation.model.AddressLabelSelection

internal class ErrorMessageLambda(private val context: Context, private val onAction: (AddressEvent) -> Unit) : Function1<AddressLabel, Unit> {

  override operator fun invoke(label: AddressLabel) {
// Home and Office carry their text resolved from labelRes through the Context, while New carries
// null and so has no preset text. The when is used as a value, so any new AddressLabel case must
// get a branch here.
val name = when(label) {
        AddressLabel.Home -> AddressLabelSelection.Home(context.getString(label.labelRes))
        AddressLabel.Office -> AddressLabelSelection.Office(context.getString(label.labelRes))
        AddressLabel.New -> AddressLabelSelection.New(null)
    }
onAction(AddressEvent.OnLabelSelected(name))
  }
}
