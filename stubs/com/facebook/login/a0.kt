// Stands in for com.facebook.login.a0, the R8 name in the build of the Facebook SDK's LoginManager
// (LoginManager.kt).
package com.facebook.login

typealias a0 = LoginManager
