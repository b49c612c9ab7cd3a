package com.appboy.events;

/** Stand-in for Appboy 1.x's value callback (not served): no Appboy values are fetched here. */
public interface IValueCallback<T> {
    void onSuccess(T value);

    void onError();
}
