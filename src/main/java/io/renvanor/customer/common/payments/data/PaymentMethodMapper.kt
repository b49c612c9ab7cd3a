/*
 * Turns basket payment-method GraphQL data into one flat list of PaymentMethod, reading the Json
 * instance from the given repository. Available payment methods come first, followed by the stored
 * credit cards. Stored cards must carry decodable additional info. Available methods tolerate a
 * missing or undecodable hint.
 */
package io.renvanor.customer.common.payments.data

import io.renvanor.customer.common.payments.domain.CreditCardAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentMethod2
import io.renvanor.customer.common.payments.domain.PaymentMethodAdditionalData
import io.renvanor.graphql.PaymentMethodsByBasketQuery
import kotlinx.serialization.SerializationException

internal class PaymentMethodMapper(private val source:PaymentDetailsRepositoryImpl) :
    Function1<PaymentMethodsByBasketQuery.PaymentMethodsByBasketData?, List<PaymentMethod>> {
    override fun invoke(paymentMethodDetails: PaymentMethodsByBasketQuery.PaymentMethodsByBasketData?): List<PaymentMethod> {


        // Throws IllegalArgumentException if either the query data or its paymentMethodByBasket is
        // null.
        val paymentMethodByBasket =
            requireNotNull(paymentMethodDetails?.paymentMethodByBasket)
        val json = this.source.json

        // Only the final stored card gets isLastCreditCard true: with three cards, only index 2 is
        // flagged. An empty card list adds nothing.
        val creditCardPayments: List<PaymentMethod> =
            paymentMethodByBasket.storedCreditCards.mapIndexed { index, storedCard ->
                val isLastCard =
                    index == paymentMethodByBasket.storedCreditCards.lastIndex

                // A missing logo or label becomes an empty string, and the subtitle is a masked
                // prefix followed by lastFour. A null additionalInfo throws at !!, and a decoding
                // SerializationException propagates out of the whole mapping.
                PaymentMethod(
                    logoUrl = storedCard.brandLogo ?: "",
                    title = storedCard.label ?: "",
                    subtitle = "**** **** **** " + storedCard.lastFour,
                    isSelected = storedCard.isDefault,
                    additionalInfo = json.decodeFromString(
                        CreditCardAdditionalData.serializer(),
                        storedCard.additionalInfo!!,
                    ),
                    identifier = storedCard.id,
                    isLastCreditCard = isLastCard,
                    type = PaymentMethod2.CREDITCARD,
                    isNewPaymentArchitecture = storedCard.isNewArchitecture,
                )
            }

        // Each method's type is found by comparing its name exactly against the PaymentMethod2
        // entry names. For example, a name of "CREDITCARD" maps to CREDITCARD, and any unmatched
        // name falls back to OTHER. These entries are never flagged as the last credit card.
        val availablePaymentMethods =
            paymentMethodByBasket.availablePaymentMethods.map { paymentMethod ->
                PaymentMethod(
                    logoUrl = paymentMethod.logoUrl.toString(),
                    title = paymentMethod.label,
                    subtitle = "",
                    isSelected = paymentMethod.isDefault,
                    // A hint that cannot be deserialized leaves the method without additional data
                    additionalInfo = paymentMethod.additionalInfo?.let { hint ->
                        try {
                            json.decodeFromString(
                                PaymentMethodAdditionalData.serializer(),
                                hint
                            )
                        } catch (e: SerializationException) {
                            null
                        }
                    },
                    identifier = paymentMethod.name,
                    isLastCreditCard = false,
                    type = PaymentMethod2.entries.firstOrNull { t -> t.name == paymentMethod.name }
                        ?: PaymentMethod2.OTHER,
                    isNewPaymentArchitecture = paymentMethod.isNewArchitecture,
                )
            }
        // List concatenation keeps available methods ahead of credit cards, so callers see the
        // cards at the end.
        return availablePaymentMethods + creditCardPayments
    }
}
