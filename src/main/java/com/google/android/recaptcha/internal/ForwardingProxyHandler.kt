/*
 * Proxy handler that, for calls to methodName, passes the arguments as a list (empty when null) to
 * handler.handle and intercepts; other calls are not intercepted.
 */
package com.google.android.recaptcha.internal

import java.lang.reflect.Method

class ForwardingProxyHandler(
        private val handler: ActionHandler,
        private val methodName: String,
        returnValue: Any?
) : ProxyInvocationHandler(returnValue) {
    override fun shouldIntercept(proxy: Any, method: Method, args: Array<Any>?): Boolean =
            method.name == methodName && run {
                handler.handle(args?.toList() ?: emptyList())
                true
            }
}
