/*
 * The singleton Destination that ConsoleTracker reports as its destination.
 */
package com.obtador.pookie.tracker.console

import com.obtador.pookie.core.Destination

object ConsoleDestination : Destination
