/*
 * Proxy handler that intercepts calls to methodName and forwards them to callback with both the
 * raw arguments and a text-encoded copy. Each argument becomes an event item holding its toString
 * value. The items are collected into one event list message, which is serialized to bytes and
 * encoded with the text serializer. The base class then returns returnValue for the intercepted
 * call.
 */
package com.google.android.recaptcha.internal

import java.lang.reflect.Method

class MethodCallInterceptor(
    private val callback: (Array<Any>?, String) -> Unit,
    private val methodName: String,
    returnValue: Any?,
) : ProxyInvocationHandler(returnValue), ProxyContract {

    override fun shouldIntercept(proxy: Any, method: Method, args: Array<Any>?): Boolean =
            method.name == methodName &&
                    run {
                        callback(
                                args,
                                EventListProto.newBuilder()
                                        .apply {
                                            // Null args, as a proxy passes for a call with no
                                            // arguments, give an empty event list rather than a
                                            // null one.
                                            setEvents(
                                                    args?.map { arg ->
                                                        EventItemProto.newBuilder()
                                                                .apply {
                                                                    setValue(
                                                                            arg.toString(),
                                                                    )
                                                                }
                                                                .build()
                                                    } ?: emptyList()
                                            )
                                        }
                                        .build()
                                        .toByteArray()
                                        .let {
                                            ProtoSerializer.getTextSerializer()
                                                    .encode(it, 0, it.size)
                                        },
                        )
                        // Returning true makes the base class return returnValue; calls to other
                        // methods get Unit.
                        true
                    }
}
