// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served):
// a received push with its data payload and optional notification part.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null,
) {
    class Notification(val title: String?, val body: String?)
}
