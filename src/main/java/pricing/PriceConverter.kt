package pricing

import kotlin.math.roundToInt

/** Prices as the fraud-check events carry them: whole minor units (12.50 is 1250). */
object PriceConverter {
    @JvmStatic
    fun toAmount(price: Double): Int = (price * 100).roundToInt()
}
