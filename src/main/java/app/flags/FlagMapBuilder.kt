package app.flags

import app.json.FlagMap

/** Fills a request body's [FlagMap]; value is the map being built. */
class FlagMapBuilder private constructor() {
    @JvmField
    val value: Any = FlagMap()

    fun putBooleanFlag(key: String, flag: Boolean) {
        (value as FlagMap)[key] = flag
    }

    companion object {
        @JvmStatic
        fun newFlagMap(): FlagMapBuilder = FlagMapBuilder()
    }
}
