package com.obtador.pookie.core

/** An external system that [Event] get forwarded to. */
interface Destination
