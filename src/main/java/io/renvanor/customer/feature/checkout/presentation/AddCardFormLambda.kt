/*
 * Replays AddCardForm with the captured card form state and its five change callbacks whenever
 * Compose invokes this lambda and the call cannot be skipped.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.runtime.Composer
import io.renvanor.customer.feature.purchasing.addcard.presentation.AddCardComposablesKt
import kotlin.jvm.functions.Function2

class AddCardFormLambda(private val formState: PaymentCardState,
  private val onCardNumberChange: ((String) -> (Unit)),
  private val onExpiryChange: ((String) -> (Unit)),
  private val onCvcChange: ((String) -> (Unit)),
  private val onNameChange: ((String) -> (Unit)),
  private val onCheckedChange: ((Boolean) -> (Unit)),
  private val changed: Int,
  private val defaultBits: Int) :
  Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // The call is skipped only when (flags and 0xb) equals 2 and the composer is skipping; for
    // example, flags of 2 while skipping jump straight to the group end.
    if ((`$changed` and 0x0000000b != 0x00000002 || !`$composer`.skipping)) {
      // The text field values are read from formState at call time, and defaultBits are shifted
      // three bits left and kept within bits 4 to 18 (mask 0x7FFF0).
      AddCardComposablesKt.AddCardForm(formState, onCardNumberChange,
        onExpiryChange, onCvcChange, onNameChange, onCheckedChange,
        formState.nameInTextField, formState.cardNumberInTextField, `$composer`,
        changed and 0x0000000e or (defaultBits shl 3 and 112) or (defaultBits shl 3 and 896) or
        (defaultBits shl 3 and 7168) or (defaultBits shl 3 and 57344) or (defaultBits shl 3 and
        458752))
    } else
      `$composer`.skipToGroupEnd()
  }
}
