// Stand-in for the R8-renamed navigation controller (androidx.navigation.y): the real NavController.
package androidx.navigation

typealias y = NavController

/** R8 name of the controller's previousBackStackEntry, which the sign-up back actions read. */
fun y.j(): NavBackStackEntry? = previousBackStackEntry
