// Stand-in for the Smooch SDK's LoginResult (Smooch is not served).
package io.smooch.core

enum class LoginResult { SUCCESS, ERROR }
