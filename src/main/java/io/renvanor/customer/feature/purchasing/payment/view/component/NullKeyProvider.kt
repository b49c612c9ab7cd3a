package io.renvanor.customer.feature.purchasing.payment.view.component

// Gives every list item the same (null) content type.
internal object NullKeyProvider: Function1<Any?, Any?> {
    /**
     * One shared content type lets any card reuse another card's composition.
     */
    override fun invoke(item: Any?): Any? = null

}
