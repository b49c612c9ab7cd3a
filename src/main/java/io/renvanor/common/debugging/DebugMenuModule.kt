package io.renvanor.common.debugging

/**
 * A debug-menu entry that opens the activity named by [activityClassName].
 */
class DebugMenuModule(val activityClassName: String)
