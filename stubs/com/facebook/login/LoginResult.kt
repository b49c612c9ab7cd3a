// Stand-in for the Facebook SDK's LoginResult (Facebook login gets a plain stand-in here).
package com.facebook.login

class LoginResult(val accessToken: com.facebook.a)
