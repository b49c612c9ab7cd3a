/*
 * Each call of the returned lambda pops one back stack entry, returning popBackStack's Boolean.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

fun NavHostController.NavControllerGraphProvider(): () -> Any? {
    return {
        popBackStack()
    }
}
