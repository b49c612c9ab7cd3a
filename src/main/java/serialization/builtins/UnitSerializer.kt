/*
 * Serializes Unit as an object named kotlin.Unit by delegating to the library's internal
 * ObjectSerializer, which the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package serialization.builtins

import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.KSerializer

object UnitSerializer :
    KSerializer<Unit> by ObjectSerializer("kotlin.Unit", Unit)
