/*
 * Stores the result as the fragment's feedback; any value that isn't a FeedbackDto, null included,
 * makes the cast throw.
 */
package app.checkout2

import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.pojos.FeedbackDto
import kotlin.jvm.internal.Lambda

internal class OrderFeedbackReceived(private val orderDetailsFragment: OrderDetailsFragment) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        orderDetailsFragment!!.feedback = o as FeedbackDto
    }
}
