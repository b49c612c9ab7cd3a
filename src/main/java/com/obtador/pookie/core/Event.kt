package com.obtador.pookie.core

abstract class Event internal constructor(val name: String, val type: EventType, val properties: PookieProperties? = null,
                                          val destinations: List<Destination>? = null) {

    /**
     * Screen-only shortcut: each string is wrapped in a StringValue, and destinations stay null.
     */
    internal constructor(name: String, type: EventType.Screen, strings: Map<String, String>)
            : this(name, type, PookieProperties().apply { putAll(strings.mapValues { StringValue(it.value) }) })

    /** The same shortcut under the parameter names the app's feature events use. */
    internal constructor(eventName: String, eventType: EventType, propertiesAndValues: Map<String, String> = emptyMap())
            : this(eventName, eventType, PookieProperties().apply { putAll(propertiesAndValues.mapValues { StringValue(it.value) }) })

    /** The full form under the parameter names the checkout's tracking events use. */
    internal constructor(name: String, eventType: EventType, props: PookieProperties?)
            : this(name, eventType, props, null)
}
