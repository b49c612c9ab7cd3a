package yj

/** Stand-in for kotlinx.coroutines' CoroutineScope under the old app's R8 name. */
typealias b0_2 = kotlinx.coroutines.CoroutineScope
