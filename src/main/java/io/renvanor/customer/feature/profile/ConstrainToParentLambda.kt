/*
 * Stateless constraint block that passes the scope's e_3 and c.c to g.q with 0.0f and 6.
 */
package io.renvanor.customer.feature.profile

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainToParentLambda : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        androidx.compose.foundation.text.selection.g.q(constrainAs.e_3, constrainAs.c.c, 0.0f, 6)
    }

    companion object {
        @JvmField
        val INSTANCE = ConstrainToParentLambda()
    }
}
