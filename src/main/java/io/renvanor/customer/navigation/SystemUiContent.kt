/*
 * A parameterless composable that only applies the themed system bars to the given controller.
 * Through the import alias, PreviewSystemBarsThemed is ThemedSystemBars from this same package.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import io.renvanor.customer.navigation.ThemedSystemBars as PreviewSystemBarsThemed
import com.google.accompanist.systemuicontroller.SystemUiController

internal class SystemUiContent(private val systemUiController: SystemUiController, private val flags: Int) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PreviewSystemBarsThemed(
            systemUiController = systemUiController
        )
    }
}
