// Stand-in for the Facebook SDK's CallbackManager (Facebook login gets a plain stand-in here):
// the handle a login callback is registered under.
package com.facebook

interface CallbackManager {
    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {}
    }
}
