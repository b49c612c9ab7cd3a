/*
 * Applies three steps in order to a ConstrainScope. First, g.q links the scope's e_3 to the
 * captured reference's e. Next, g.q links its g to c.e, both with 0.0f and 6. Last, a d wrapping
 * u(r.g) is appended to b.
 */
package io.renvanor.customer.feature.profile

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainChainLambda(val anchorReference: androidx.constraintlayout.compose.h) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        androidx.compose.foundation.text.selection.g.q(constrainAs.e_3, anchorReference.e, 0.0f, 6)
        androidx.compose.foundation.text.selection.g.q(constrainAs.g, constrainAs.c.e, 0.0f, 6)
        val dimension = androidx.constraintlayout.compose.u(androidx.constraintlayout.compose.r.g)
        constrainAs.b.add(androidx.constraintlayout.compose.d(constrainAs, dimension))
    }
}
