// Stand-in for the Smooch SDK's SdkInfo (Smooch is not served): the SDK's name and version.
package io.smooch.core.utils

class SdkInfo(val name: String, val version: String)
