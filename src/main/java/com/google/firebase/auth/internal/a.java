/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package com.google.firebase.auth.internal;

public interface a {
    void a();
}
