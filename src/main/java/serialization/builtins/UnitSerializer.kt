package serialization.builtins

import kotlinx.serialization.KSerializer

/**
 * Unit has a single instance, so it is serialized as an object named kotlin.Unit.
 */
object UnitSerializer :
    KSerializer<Unit> by ObjectSerializer("kotlin.Unit", Unit)
