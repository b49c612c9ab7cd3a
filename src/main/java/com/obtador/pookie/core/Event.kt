package com.obtador.pookie.core

abstract class Event internal constructor(val name: String, val type: EventType, val properties: PookieProperties? = null,
                                          val destinations: List<Destination>? = null) {

    /**
     * Screen-only shortcut: each string is wrapped in a StringValue, and destinations stay null.
     */
    internal constructor(name: String, type: EventType.Screen, strings: Map<String, String>)
            : this(name, type, PookieProperties().apply { putAll(strings.mapValues { StringValue(it.value) }) })
}
