package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.card.api.model.Brand
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.checkout.domain.CheckoutRepository
import io.renvanor.customer.feature.checkout.presentation.tracking.AddCardSubmitted
import io.renvanor.customer.feature.checkout.presentation.tracking.CheckoutTracker
import io.renvanor.customer.feature.checkout.presentation.tracking.AddCardFailed
import io.renvanor.customer.feature.checkout.presentation.tracking.AddCardSucceeded
import io.renvanor.customer.feature.profile.payment.domain.PaymentMethodRepository
import io.renvanor.customer.feature.purchasing.addcard.domain.AddCardRepository
import io.renvanor.customer.feature.purchasing.addcard.domain.AddCardUseCase
import io.renvanor.customer.feature.purchasing.addcard.domain.model.AddCardResult
import io.renvanor.customer.feature.purchasing.addcard.presentation.model.CardFormInput
import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.StringResources
import io.renvanor.customer.store.domain.StoreRepository
import `j$`.time.DateTimeException
import `j$`.time.LocalDate
import `j$`.time.YearMonth
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.regex.Pattern

@Suppress("TooManyFunctions")
internal class PaymentCardViewModel(
    internal val resources: StringResources,
    private val dispatchers: CoroutineDispatchers,
    private val cardUtils: com.adyen.checkout.card.util.a,
    private val addCardRepository: AddCardRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val addCardUseCase: AddCardUseCase,
    private val expiryFormatter: androidx.compose.foundation.m0,
    internal val checkoutRepository: CheckoutRepository,
    private val tracker: CheckoutTracker,
    private val storeRepository: StoreRepository
) : ViewModel() {

    sealed class Action {
        data class OnValidateCardNumber(val cardNumber: String) : Action()
        data class OnValidateNameOnCard(val nameOnCard: String) : Action()
        data class OnValidateExpiryDate(val expiryDate: String) : Action()
        data class OnValidateCCV(val ccv: String) : Action()
        data class SetBackOfTheCardVisiblity(val isBackOfTheCardVisible: Boolean) : Action()
        object Reset : Action()
        data class OnPaymentMethodSaved(val formInput: CardFormInput) : Action()
        object Submit : Action()
        data class OnCheckPreviewMode(val cardId: String?) : Action()
        object DismissDeleteDialog : Action()
        object ShowDeleteDialog : Action()
    }

    fun onAction(action: Action) {
        when (action) {
            is Action.OnValidateCardNumber -> {
                val cardNumber = action.cardNumber
                if (cardNumber.length <= CARD_NUMBER_LENGTH && cardNumber.matches("\\d+".toRegex()) ||
                    cardNumber.isEmpty()
                ) {
                    formState.update { current -> with(current) {
                        val strippedCardNumber = cardNumber
                        var formattedCardNumber = ""

                        repeat(CARD_NUMBER_LENGTH) {
                            if ((it >= FIRST_CC_NUMBERS_LENGTH) && (it % CHUNK_TRANSITION_SIZE == 0)) {
                                formattedCardNumber += ANDROID_CHUNK_SEPARATOR
                            }

                            formattedCardNumber += when {
                                it <= strippedCardNumber.lastIndex -> strippedCardNumber[it]
                                it < VALID_CARD_NUMBER_MINIMUM_CHARACTERS -> '0'
                                else -> ' '
                            }
                        }

                        copy(
                            cardNumberOnCard = formattedCardNumber,
                            cardNumberError = if (cardUtils.a(strippedCardNumber, true, true) == 1) {
                                null
                            } else {
                                resources.getString(R.string.payments_add_card_invalid_number_error)
                            },
                            cardNumberInTextField = cardNumber
                        )
                    } }
                    updateCanSubmit()
                }
            }
            is Action.OnValidateNameOnCard -> {
                val nameOnCard = action.nameOnCard
                if (nameOnCard.length <= NAME_ON_CARD_MAX_LENGTH) {
                    formState.update { current -> with(current) {
                        copy(
                            nameOnCard = nameOnCard.ifBlank {
                                resources.getString(R.string.payments_add_card_visual_card_holder_name_placeholder)
                            },
                            nameError = when {
                                nameOnCard.isBlank() -> resources.getString(R.string.payments_add_card_empty_name_error)
                                nameOnCard.length < NAME_ON_CARD_MIN_LENGTH -> resources.getString(
                                    R.string.payments_add_card_invalid_name_error
                                )
                                else -> null
                            },
                            nameInTextField = nameOnCard
                        )
                    } }
                    updateCanSubmit()
                }
            }
            is Action.OnValidateExpiryDate -> {
                var expiryDate = action.expiryDate
                val onExpiryDateFormatted: (String, String) -> Unit = { formatted, rawExpiryDate ->
                    formState.update { it.copy(
                        expiryDateInTextField = TextFieldValue(rawExpiryDate, TextRange(rawExpiryDate.length)),
                        expiryDateOnCard = formatted
                    ) }
                }
                if (expiryDate.length <= EXPIRY_DATE_LENGTH && expiryDate.matches("\\d+".toRegex()) ||
                    expiryDate.isEmpty()
                ) {
                    if (expiryDate.length == FIRST_BOUND_ADD_ZERO_LENGTH &&
                        expiryDate[0].digitToInt() > FIRST_BOUND_MAX_VALUE
                    ) {
                        expiryDate = "0$expiryDate"
                    } else if (expiryDate.length == SECOND_BOUND_SUBSTITUTE_LENGTH &&
                        expiryDate[0].digitToInt() == FIRST_BOUND_MAX_VALUE &&
                        expiryDate[1].digitToInt() > SECOND_BOUND_MAX_VALUE
                    ) {
                        expiryDate = FIRST_BOUND_ADD_ZERO_LENGTH.toString()
                    }
                    onExpiryDateFormatted(
                        expiryDate.ifBlank { null }?.chunked(EXPIRY_DATE_CHUNKS)?.joinToString(NUMBER_SEPARATOR)
                            ?: EXPIRY_DATE_FORMATTED_PLACEHOLDER,
                        expiryDate
                    )
                }
                updateCanSubmit()
            }
            is Action.OnValidateCCV -> {
                val ccv = action.ccv
                if (ccv.length <= CCV_MAX_LENGTH && ccv.matches("\\d+".toRegex()) ||
                    ccv.isEmpty()
                ) {
                    formState.update { current -> with(current) {
                        copy(
                            ccv = ccv,
                            ccvError = if (ccv.trim().length >= CCV_MIN_LENGTH) {
                                null
                            } else {
                                resources.getString(R.string.payments_add_card_invalid_ccv_error)
                            }
                        )
                    } }
                    updateCanSubmit()
                }
            }
            is Action.SetBackOfTheCardVisiblity -> {
                val isBackOfTheCardVisible = action.isBackOfTheCardVisible
                formState.update { it.copy(isBackOfTheCardVisible = isBackOfTheCardVisible) }
            }
            is Action.Reset -> {
                formState.value = formState.value.copy(paymentCardDialogState = null)
            }
            is Action.OnPaymentMethodSaved -> {
                val formInput = action.formInput
                uiState.value = uiState.value.copy(addNewCardRequestLoading = true)
                tracker.track(AddCardSubmitted)
                viewModelScope.launch(dispatchers.io) {
                    handleAction(addCardUseCase(formInput), checkoutRepository.getScreenName())
                }
            }
            is Action.Submit -> {
                if (uiState.value.addNewCardRequestLoading) {
                    viewModelScope.launch(dispatchers.io) {
                        addCardRepository.submit(uiState.value)
                    }
                }
            }
            is Action.OnCheckPreviewMode -> {
                val cardId = action.cardId
                viewModelScope.launch(dispatchers.io) {
                    previewCardCoroutine(cardId)
                }
            }
            is Action.DismissDeleteDialog -> {
                uiState.value = uiState.value.copy(deleteCardRequestLoading = true, paymentCardDialogState = null)
                viewModelScope.launch(dispatchers.io) {
                    paymentMethodRepository.deleteCard(uiState.value.id)
                    uiState.update { it.copy(deleteCardRequestLoading = false) }
                    events.trySend(PaymentCardUiEvents.NavigateBack())
                }
            }

            is Action.ShowDeleteDialog -> {
                uiState.update {
                    it.copy(
                        paymentCardDialogState = PaymentCardDialogState(
                            title = resources.getString(R.string.payments_view_card_delete_title),
                            body = resources.getString(R.string.payments_view_card_delete_body),
                            buttonText = resources.getString(R.string.payments_view_card_delete_button),
                            action = Action.DismissDeleteDialog
                        )
                    )
                }
            }
        }
    }

    private fun updateCanSubmit() {
        formState.update { current -> with(current) {
            copy(
                isButtonEnabled = cardUtils.a(cardNumberInTextField, true, true) == 1 &&
                    nameInTextField.isNotBlank() && nameInTextField.length >= NAME_ON_CARD_MIN_LENGTH &&
                    Pattern.compile(CARD_VERIFICATION_CODE_MASK).matcher(ccv).matches() && !isExpiryDateInvalid(
                    cardExpiryDate.text
                )
            )
        } }
    }

    sealed interface CardUiEvent
    /** The effects the screen answers (leaving, the 3-D Secure redirects). */
    sealed interface PaymentCardEffect : CardUiEvent
    private val events = Channel<CardUiEvent>(Channel.BUFFERED)
    val eventFlow: Flow<CardUiEvent> = events.receiveAsFlow()

    private fun handleAction(action: AddCardResult, screen: String) {
        when (action) {
            is AddCardResult.Failure -> {
                val message = action.message
                val description = message
                    ?.substringAfter("<errorMessage>")?.substringBefore("</errorMessage>")
                    ?: resources.getString(R.string.payments_add_card_generic_error_message)

                tracker.track(AddCardFailed(screen, description))

                uiState.update {
                    it.copy(
                        isButtonEnabled = true,
                        addNewCardRequestLoading = false,
                        paymentCardDialogState = PaymentCardDialogState(
                            title = resources.getString(R.string.payments_add_card_generic_error_title),
                            body = description,
                            buttonText = resources.getString(R.string.payments_add_card_generic_error_cta),
                            action = Action.Reset
                        )
                    )
                }
            }
            is AddCardResult.Success -> {
                action.brand?.let { tracker.track(AddCardSucceeded(it, screen)) }
                uiState.update { it.copy(isButtonEnabled = true, addNewCardRequestLoading = false) }
                events.trySend(PaymentCardUiEvents.NavigateBack())
            }
            // The card waits for 3-D Secure: the form stays submitting under the card's id while the
            // redirect opens.
            is AddCardResult.ThreeDSecureRequiredByPost -> {
                uiState.update {
                    it.copy(
                        isButtonEnabled = false,
                        addNewCardRequestLoading = true,
                        id = action.id
                    )
                }
                events.trySend(RedirectToThreeDSByPost(action.redirectUrl, action.postData))
            }
            is AddCardResult.ThreeDSecureRequiredByGet -> {
                uiState.update {
                    it.copy(
                        isButtonEnabled = false,
                        addNewCardRequestLoading = true,
                        id = action.id
                    )
                }
                events.trySend(RedirectToThreeDSByGet(action.redirectUrl))
            }
        }
    }

    val uiState: MutableStateFlow<CardFormState> = run {
        val iconDescription = resources.getString(R.string.payments_add_card_visual_card_holder_name_placeholder)
        val screenTitle = resources.getString(R.string.payments_add_card_screen_title)
        val cardExpiryDateTextFieldValue = TextFieldValue("", TextRange(0))

        MutableStateFlow(
            CardFormState(
                cardNumberInTextField = "",
                cardNumberOnCard = CARD_NUMBER_FORMATTED_PLACEHOLDER,
                nameOnCard = iconDescription,
                nameInTextField = "",
                expiryDateInTextField = cardExpiryDateTextFieldValue,
                expiryDateOnCard = EXPIRY_DATE_FORMATTED_PLACEHOLDER,
                ccv = "",
                cardNumberError = null,
                nameError = null,
                expiryDateError = null,
                ccvError = null,
                isBackOfTheCardVisible = false,
                isButtonEnabled = false,
                addNewCardRequestLoading = false,
                deleteCardRequestLoading = false,
                id = null,
                true,
                true,
                true,
                true,
                button = CardBrandDisplay.NoCardBrand,
                toolbarTitle = screenTitle,
                paymentCardDialogState = null
            )
        )
    }

    val formState: MutableStateFlow<CardFormState> = uiState

    /** The form's state under the name the stored card's preview writes it by. */
    internal val _uiState get() = uiState

    fun isExpiryDateInvalid(date: String): Boolean {
        var month: YearMonth? = null

        try {
            month = YearMonth.of(
                (FULL_YEAR_PREFIX + date.substring(EXPIRY_DATE_MONTH_TRANSITION_INITIAL_INDEX, date.length)).toInt(),
                date.substring(0, EXPIRY_DATE_MONTH_TRANSITION_INITIAL_INDEX).toInt()
            )
        } catch (e: DateTimeException) { }
        catch (e: NumberFormatException) { }
        catch (e: StringIndexOutOfBoundsException) { }
        return if (month != null) {
            val expirationDate = month.atEndOfMonth()
            // A past date only counts as invalid when the card validator rejects it as well
            LocalDate.from(expirationDate).isBefore(LocalDate.now()) &&
                cardUtils.b(
                    com.adyen.checkout.card.data.c(expirationDate.month.value, expirationDate.year),
                    Brand.c.REQUIRED
                ).b !is com.adyen.checkout.components.ui.b.b
        } else {
            true
        }
    }

    private companion object {
        private const val CARD_NUMBER_LENGTH = 19
        private const val EXPIRY_DATE_LENGTH = 4
        private const val CCV_MAX_LENGTH = 4
        private const val CCV_MIN_LENGTH = 3
        private const val VALID_CARD_NUMBER_MINIMUM_CHARACTERS = 16
        private const val FIRST_CC_NUMBERS_LENGTH = 4
        private const val NAME_ON_CARD_MIN_LENGTH = 2
        private const val NAME_ON_CARD_MAX_LENGTH = 24
        private const val EXPIRY_DATE_MONTH_TRANSITION_INITIAL_INDEX = 2
        private const val CHUNK_TRANSITION_SIZE = 4
        private const val EXPIRY_DATE_CHUNKS = 2
        private const val FULL_YEAR_PREFIX = "20"
        private const val FIRST_BOUND_ADD_ZERO_LENGTH = 1
        private const val FIRST_BOUND_MAX_VALUE = 1
        private const val SECOND_BOUND_SUBSTITUTE_LENGTH = 2
        private const val SECOND_BOUND_MAX_VALUE = 2
        private const val ANDROID_CHUNK_SEPARATOR = "\t\t\t"
        private const val NUMBER_SEPARATOR = " / "
        private const val CARD_VERIFICATION_CODE_MASK = "^[0-9]{3,4}"
        private const val CARD_NUMBER_FORMATTED_PLACEHOLDER = "0000\t\t\t0000\t\t\t0000\t\t\t0000"
        private const val EXPIRY_DATE_FORMATTED_PLACEHOLDER = "MM/YY"
    }
}

/** The add-card use case over the form's input, as the view model hands it on. */
private suspend operator fun AddCardUseCase.invoke(formInput: CardFormInput): AddCardResult =
    invoke(formInput.number, formInput.securityCode, formInput.expiry, formInput.ownerName)

/** A failure's server message under the name the view model reads it by. */
private val AddCardResult.Failure.message: String? get() = error

/** The expiry text field's value under the name the view model reads it by. */
private val CardFormState.cardExpiryDate get() = expiryDateInTextField
