/*
 * Wraps the clear-email icon, bottom bar and lazy list content objects with B. The first two
 * results are kept as properties, and the third is dropped once init ends.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

object SignupComposables {
    val clearEmailIconLambda = com.google.android.gms.common.wrappers.a.B(
        1145074783, ClearEmailIconContent, false
    )
    val bottomBarLambda = com.google.android.gms.common.wrappers.a.B(
        1136008577, BottomBarContent, false
    )

    init {
        com.google.android.gms.common.wrappers.a.B(
            -800260354, LazyListContent, false
        )
    }
}
