/*
 * Adds a credit card for the cached store. It splits the expiry string, passes each card field
 * through com.adyen.checkout.cse.e.a.a, builds a com.adyen.checkout.cse.e and encrypts it with the
 * key constant, then submits the four encrypted fields to CheckoutRepository.addCreditCard. The
 * reply becomes an AddCardResult: failure when the store is missing, an encrypted field is missing
 * or the call errors; plain success; or a 3-D Secure step by POST or GET.
 */
package io.renvanor.customer.feature.purchasing.addcard.domain

import io.renvanor.customer.feature.checkout.domain.CheckoutRepository
import io.renvanor.customer.feature.purchasing.addcard.domain.model.AddCardResult
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.type.CreditCardInput
import io.renvanor.network.model.Result
import java.net.URLEncoder
import java.util.Date
import kotlinx.coroutines.e0

class AddCardUseCase(
    private val checkoutRepository: CheckoutRepository,
    private val storeRepository: StoreRepository,
    private val cardEncryptor: CardEncryptor,
    private val dispatcher: e0,
) {

    /**
     * expiry must hold the month in its first two characters and the year in its last two, so
     * "08/27" and "0827" read the same.
     */
    suspend operator fun invoke(
        number: String,
        securityCode: String,
        expiry: String,
        ownerName: String,
    ): AddCardResult {
        // If there is no cached store, return Failure.
        val store = storeRepository.getCachedStore() ?: return AddCardResult.Failure(null)

        // yy holds the first two characters and is sent as the expiry month; "08/27" gives "08".
        val yy = expiry.take(2)
        // The year is "20" plus the last two characters, so "08/27" gives "2027".
        val yyyy = StringBuilder().append("20")
            .append(expiry.takeLast(2)).toString()

        val cardNumberEncrypted = com.adyen.checkout.cse.e.a.a(number)
        val cardExpiryMonthEncrypted = com.adyen.checkout.cse.e.a.a(yy)
        val cardExpiryYearEncrypted = com.adyen.checkout.cse.e.a.a(yyyy)
        val cardValidationEncrypted = com.adyen.checkout.cse.e.a.a(securityCode)
        // Trims the name and collapses each run of two or more whitespace characters to one space,
        // so "  Ann   Lee " becomes "Ann Lee". This name goes only into the encryption input.
        val name = ownerName.trim().replace(Regex("\\s{2,}"), " ")

        val cse = com.adyen.checkout.cse.e(
            cardNumberEncrypted,
            cardExpiryMonthEncrypted,
            cardExpiryYearEncrypted,
            cardValidationEncrypted,
            name,
            Date()
        )

        // onClose on the injected callbacks runs before encryption on every path that gets past
        // the store check.
        cardEncryptor.helper.onClose()

        val encryptedCard = com.adyen.checkout.cse.a.a(cse, PUBLIC_KEY_CREDIT_CARD)
        // The four encrypted fields are read back from the result. If any one is null, the call
        // returns Failure before anything is sent.
        val encryptedNumber = encryptedCard.b
        val encryptedCvc = encryptedCard.e
        val encryptedExpiryMonth = encryptedCard.c
        val encryptedExpiryYear = encryptedCard.d

        // Return Failure if any encrypted card field is missing
        if (
            encryptedNumber == null ||
            encryptedExpiryMonth == null ||
            encryptedExpiryYear == null ||
            encryptedCvc == null
        ) return AddCardResult.Failure(null)

        // Submit card details to add card
        val result = checkoutRepository.addCreditCard(
            CreditCardInput(
                cvc = encryptedCvc,
                expiryMonth = encryptedExpiryMonth,
                expiryYear = encryptedExpiryYear,
                number = encryptedNumber,
                ownerName = ownerName,
                storeId = store.id
            )
        )

        // HttpFail carries the server message into Failure, and UnknownError gives Failure with no
        // message. Success falls through, so result is smart-cast for the reads below.
        when (result) {
            is Result.Error.HttpFail -> {
                return AddCardResult.Failure(result.message)
            }
            is Result.Error.UnknownError -> {
                return AddCardResult.Failure(null)
            }
            is Result.Success -> {}
        }

        val creditCardResult = result.value
        val threeDSRedirect = creditCardResult.threeDSRedirect
        val threeDSMethod = creditCardResult.threeDSMethod
        val threeDSParameters = creditCardResult.threeDSParameters
        val id = creditCardResult.id
        val brand = creditCardResult.brand

        // A missing redirect, method, parameters or id means there is no 3-D Secure step, so the
        // card counts as added and only the brand is returned.
        return when {
            threeDSRedirect == null ||
            threeDSMethod == null ||
            threeDSParameters == null ||
            id == null ->  AddCardResult.Success(brand)
            // The match is exact and case-sensitive. Only "POST" takes this branch, with the
            // redirect URL-encoded as UTF-8 and the parameters passed through e0.e. "GET", "post"
            // or any other value uses the raw redirect below.
            threeDSMethod == "POST" -> {
                AddCardResult.ThreeDSecureRequiredByPost(
                    URLEncoder.encode(threeDSRedirect, "UTF-8"),
                    e0.e(threeDSParameters),
                    id
                )
            }
            else -> AddCardResult.ThreeDSecureRequiredByGet(
                threeDSRedirect,
                id
            )
        }
    }

    companion object {
        private const val PUBLIC_KEY_CREDIT_CARD = "ADYEN_PUBLIC_KEY_PLACEHOLDER"
    }
}
