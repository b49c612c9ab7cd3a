/*
 * Declares an empty interface with no methods.
 */
package com.google.firebase.auth.internal;

public interface b {
}
