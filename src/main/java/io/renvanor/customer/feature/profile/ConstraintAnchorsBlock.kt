package io.renvanor.customer.feature.profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Centers vertically on the reference's bottom edge and horizontally within the parent.
fun ConstraintAnchorsBlock(reference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        centerAround(reference.bottom)
        centerHorizontallyTo(parent)
    }
