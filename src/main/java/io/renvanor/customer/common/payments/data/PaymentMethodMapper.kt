package io.renvanor.customer.common.payments.data

import io.renvanor.customer.common.payments.domain.CreditCardAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethodAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentMethodType
import io.renvanor.graphql.PaymentMethodsByBasketQuery
import kotlinx.serialization.SerializationException

/**
 * Maps a basket's payment-method query result to domain payment methods.
 */
internal class PaymentMethodMapper(private val source:PaymentDetailsRepositoryImpl) :
    Function1<PaymentMethodsByBasketQuery.PaymentMethodsByBasketData?, List<PaymentMethod>> {
    override fun invoke(paymentMethodDetails: PaymentMethodsByBasketQuery.PaymentMethodsByBasketData?): List<PaymentMethod> {


        // Throws IllegalArgumentException when the data or its paymentMethodByBasket is null.
        val paymentMethodByBasket =
            requireNotNull(paymentMethodDetails?.paymentMethodByBasket)
        val json = this.source.json

        val creditCardPayments: List<PaymentMethod> =
            paymentMethodByBasket.storedCreditCards.mapIndexed { index, storedCard ->
                val isLastCard =
                    index == paymentMethodByBasket.storedCreditCards.lastIndex

                PaymentMethod(
                    title = storedCard.locale ?: "",
                    type = PaymentMethodType.CREDITCARD,
                    value = storedCard.code ?: "",
                    info = "**** **** **** " + storedCard.region,
                    selected = storedCard.isDefault,
                    isActive = storedCard.isEnabled,
                    additionalData = json.decodeFromString(
                        CreditCardAdditionalData.serializer(),
                        storedCard.description!!,
                    ),
                    id = storedCard.id,
                    isLastCard = isLastCard,
                )
            }

        val availablePaymentMethods =
            paymentMethodByBasket.availablePaymentMethods.map { paymentMethod ->
                PaymentMethod(
                    title = paymentMethod.content.toString(),
                    value = paymentMethod.subtitle,
                    info = "",
                    isActive = paymentMethod.isHidden,
                    type = PaymentMethodType.entries.firstOrNull { t -> t.name == paymentMethod.name }
                        ?: PaymentMethodType.OTHER,
                    // A hint that cannot be deserialized leaves the method without additional data
                    additionalData = paymentMethod.hint?.let { hint ->
                        try {
                            json.decodeFromString(
                                PaymentMethodAdditionalData.serializer(),
                                hint
                            )
                        } catch (e: SerializationException) {
                            null
                        }
                    },
                    id = paymentMethod.subtitle,
                    isLastCard = false,
                    selected = paymentMethod.isDefault,
                )
            }
        // Available methods come first, then stored cards in their original order.
        return availablePaymentMethods + creditCardPayments
    }
}
