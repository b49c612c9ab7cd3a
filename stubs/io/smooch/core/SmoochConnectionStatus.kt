// Stand-in for the Smooch SDK's SmoochConnectionStatus (Smooch is not served).
package io.smooch.core

enum class SmoochConnectionStatus { Connected, Connecting, Disconnected }
