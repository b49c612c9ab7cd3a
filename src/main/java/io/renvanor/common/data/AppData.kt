package io.renvanor.common.data

import javax.inject.Inject

/**
 * App-wide data handed to the application at start.
 */
class AppData @Inject constructor()
