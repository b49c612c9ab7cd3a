// Stands in for com.google.firebase.auth.m, the R8 name in the build of FirebaseAuthException
// (FirebaseAuthException.kt).
package com.google.firebase.auth

typealias m = FirebaseAuthException
