/*
 * Logs a NavController's back stack as one info message each time its destination changes,
 * skipping routeless entries and marking the current one with an arrow.
 */
package io.renvanor.common.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import io.renvanor.common.extensions.INDENT
import timber.log.Timber

/**
 * [NavController.OnDestinationChangedListener] that logs the back stack of the controller
 * whenever its destination changes.
 */
internal object NavigationStackLogger : OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        currentDestination: NavDestination,
        arguments: Bundle?
    ) {
        // The tag holds only for the next Timber call on this thread, which is the final log
        // below.
        Timber.tag("NavigationStackTracker")
        val sb = StringBuilder()
        sb.append(controller.toString()).append('\n')

        for (i in controller.currentBackStack.value) {
            val dest = i.destination
            if (dest.route == null) {
                continue
            }
            // The arrow needs both the destination and the arguments Bundle to match the current
            // ones.
            sb.append(if (dest == currentDestination && i.arguments == arguments) "=> " else INDENT)

            // A graph prints its start destination in brackets, for example "* home [feed]".
            val route = if (dest is NavGraph) {
                "* %s [%s]".format(dest.route, dest.startDestDisplayName)
            } else {
                "\t> %s".format(dest.route)
            }

            sb.append(route).append('\n')
        }

        sb.toString().run(Timber::i)
    }
}
