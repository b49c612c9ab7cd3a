// Stand-in for the Facebook SDK's FacebookException (Facebook login gets a plain stand-in here).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
