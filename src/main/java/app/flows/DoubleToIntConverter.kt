package app.flows

/** Money amounts as the whole numbers that the fraud tracker's discount takes. */
object DoubleToIntConverter {
    @JvmStatic
    fun convert(value: Double): Int = value.toInt()
}
