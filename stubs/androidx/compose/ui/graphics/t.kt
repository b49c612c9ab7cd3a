// Stand-in for the R8-merged helper androidx.compose.ui.graphics.t: the click vibration effect.
package androidx.compose.ui.graphics

import android.os.VibrationEffect
import androidx.annotation.RequiresApi

object t {
    @RequiresApi(29)
    fun b(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
}
