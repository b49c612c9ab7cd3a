package io.renvanor.customer.customerrepository.data

import io.renvanor.customer.customerrepository.domain.model.MissingField
import java.util.Comparator

// Orders missing fields by their declaration order.
class EnumOrdinalComparator<T> : Comparator<MissingField> {
    /**
     * Reordering MissingField constants changes the resulting sort order.
     */
    override fun compare(o1: MissingField, o2: MissingField) =
        o1.ordinal.compareTo(o2.ordinal)
}
