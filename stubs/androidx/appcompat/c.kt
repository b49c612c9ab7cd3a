// Stand-in for the R8-merged helper class androidx.appcompat.c: Compose string resources.
package androidx.appcompat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

object c {
    /** stringResource for [id]; the composer argument of the R8 form is not needed. */
    @Composable
    fun T(id: Int, composer: Composer): String = stringResource(id)
}
