// Stand-in for the Smooch SDK's Message (Smooch is not served): one chat message.
package io.smooch.core

class Message(val text: String?, val isFromCurrentUser: Boolean)
