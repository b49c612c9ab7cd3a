// Stand-in for the Braze (Appboy) SDK's Gender (not served).
package com.appboy.enums

enum class Gender { MALE, FEMALE, OTHER, UNKNOWN, NOT_APPLICABLE, PREFER_NOT_TO_SAY }
