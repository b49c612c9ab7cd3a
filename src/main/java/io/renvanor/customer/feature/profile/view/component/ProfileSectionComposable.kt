/*
 * Holds the arguments of one call plus two change-bit masks so that a Composer can rerun it as a
 * Function2. invoke passes them all to c.d, with bit 0 of changedBits set, so 4 becomes 5.
 */
package io.renvanor.customer.feature.profile.view.component

import androidx.collection.c
import androidx.compose.runtime.Composer
import androidx.compose.ui.h
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ProfileSectionComposable(
    val changedBits: Int,
    val changedBits2: Int,
    val modifier: h,
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    // Restarts the composable with the force-recompose bit set.
    override fun invoke(composer: Composer?, changed: Int) {
        // The changed argument passed in is ignored; only the stored masks reach c.d.
        c.d(changedBits or 1, changedBits2, composer, modifier, title, subtitle, onClick)
    }
}
