// Stands in for the Beagle debug menu's modules under their R8 names (not served). The debug menu
// is a developer tool that this build does not show, so each module only holds its settings.
package com.pandulapeter.beagle.modules

class b(val settings: Any?)

class c(val settings: Any?)

class d(val settings: Any?)

class f(val settings: Any?)

class i(val settings: Any?)

class LifecycleLogListModule(val settings: Any?)
