package com.appboy.models;

/** Stand-in for Appboy 1.x's in-app message (not served): none is ever received here. */
public interface IInAppMessage {
}
