package com.appboy.events;

/** Stand-in for Appboy 1.x's event subscriber (not served): no Appboy events are published here. */
public interface IEventSubscriber<T> {
    void trigger(T event);
}
