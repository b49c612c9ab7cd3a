/*
 * Base InvocationHandler for reflection proxies: subclasses decide in shouldIntercept whether a
 * call is theirs, and may run side effects there. No-argument toString and hashCode calls and
 * equals calls with arguments are answered before shouldIntercept is consulted, so subclasses
 * never see them.
 */
package com.google.android.recaptcha.internal

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Answers the Object methods itself and returns returnValue for intercepted calls.
abstract class ProxyInvocationHandler(private val returnValue: Any?) : InvocationHandler {

    abstract fun shouldIntercept(proxy: Any, method: Method, args: Array<Any>?): Boolean

    override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? =
            when {
                method.name == "toString" && method.parameterTypes.isEmpty() ->
                        "Proxy@${Integer.toHexString(proxy.hashCode())}"

                method.name == "hashCode" && method.parameterTypes.isEmpty() ->
                        System.identityHashCode(proxy)

                // Compares references, so a proxy is equal only to itself.
                method.name == "equals" && method.parameterTypes.isNotEmpty() ->
                        args != null && args.isNotEmpty() && args[0] === proxy

                // Calls that are not intercepted return Unit, whatever the declared return type.
                !shouldIntercept(proxy, method, args) -> Unit
                else -> {
                    // The check is skipped only when returnValue is null and the method is void;
                    // otherwise require compares the boxed classes and throws
                    // IllegalArgumentException on a mismatch.
                    if (returnValue != null || method.returnType != Void.TYPE) {
                        require(returnValue?.javaClass?.boxed() == method.returnType.boxed()) {
                            "$returnValue cannot be returned from method with return type ${method.returnType}"
                        }
                    }
                    returnValue ?: Unit
                }
            }
}
