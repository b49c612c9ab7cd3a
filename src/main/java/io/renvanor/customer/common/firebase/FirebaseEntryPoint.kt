package io.renvanor.customer.common.firebase

import javax.inject.Inject

/**
 * Firebase's entry into the app's object graph, handed to the application at start.
 */
class FirebaseEntryPoint @Inject constructor()
