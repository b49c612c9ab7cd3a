/*
 * Wraps popBackStack in a lambda whose result is popBackStack's Boolean success flag.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

fun NavHostController.NavControllerStateProvider(): () -> Any? {
    return {
        popBackStack()
    }
}
