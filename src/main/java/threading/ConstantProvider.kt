package threading

import uk.f_2
import uk.t_2

/**
 * Factory that always hands out the same instance.
 */
class ConstantProvider(val delegate: t_2) : t_2.b_2 {
    /**
     * The key is ignored, and every call returns the same delegate.
     */
    override fun a(key: f_2): t_2 = delegate
}
