// Stands in for the R8 name (j) of the navigation controller's previousBackStackEntry, which the
// sign-up back actions read; it hands on to the real androidx.navigation.NavController.
package androidx.navigation

fun NavController.j(): NavBackStackEntry? = previousBackStackEntry
