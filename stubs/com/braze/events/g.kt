// Stand-in for com.braze.events.g (R8 name, Braze SDK not served): an in-app message retry event with its two values.
package com.braze.events

class g(val a: Any?, val b: Any?)
