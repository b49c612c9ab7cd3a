package io.renvanor.customer.feature.profile.payment.data

import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethod2 as PaymentMethodType
import io.renvanor.graphql.UserPaymentMethodByStoreQuery

class CardListMapper(private val source: ApolloPaymentRepository) : (UserPaymentMethodByStoreQuery.Data?) -> List<PaymentMethod> {
    override fun invoke(data: UserPaymentMethodByStoreQuery.Data?): List<PaymentMethod> {
        // A null response fails here with IllegalArgumentException from requireNotNull.
        val userPaymentMethodData = requireNotNull(data).userPaymentMethodsByStore
        val cards = userPaymentMethodData.storedCreditCards
        return cards.map {
            // A missing logo or label becomes an empty string, and a lastFour of 4242 gives the
            // subtitle "**** **** **** 4242".
            PaymentMethod(
                logoUrl = it.brandLogo ?: "",
                title = it.label ?: "",
                subtitle = "**** **** **** " + it.lastFour,
                isSelected = it.isDefault,
                null,
                identifier = it.id,
                false,
                type = PaymentMethodType.CREDITCARD,
                isNewPaymentArchitecture = false
            )
        }
    }
}
