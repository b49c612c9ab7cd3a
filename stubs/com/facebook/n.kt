// Stands in for com.facebook.n, the R8 name in the build of the Facebook SDK's login callback
// (FacebookCallback of a LoginResult).
package com.facebook

typealias n = FacebookCallback<com.facebook.login.LoginResult>
