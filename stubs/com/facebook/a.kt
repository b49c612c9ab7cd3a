// Stand-in for the Facebook SDK's AccessToken under its R8 name com.facebook.a (Facebook login
// gets a plain stand-in here): the token string of a logged-in Facebook user.
package com.facebook

class a(val token: String)
