package com.dravirel.getgoodys.utils

// The old app's names for built classes (its screens import them under these names).
typealias Utilities = com.dravirel.getgoodys.utils.AppUtils
