// Stands in for the Beagle debug menu's configuration builders under their R8 names (not served):
// `i` takes the menu's theme, `l` its appearance. The debug menu is a developer tool that this
// build does not show, so they only hold what they are given.
package com.pandulapeter.beagle.common.configuration

class i(val themeResourceId: Int?)

class l(val appearance: Any?)
