/*
 * Records a newly activated user by saving an analytics profile built from UserInfo, resolving a
 * reverse-geocoded location and the Firebase sign-in provider, then tracking activation and
 * account-creation events. The provider id is computed once and mapped twice: to a SignupMethod
 * for the named event and to an AuthProvider for the Sift account event. UserInfo is read
 * throughout as shared state, so it must be populated before invoke runs.
 */
package app.signup

import app.analytics.UserProfile
import app.analytics2.EventFactory
import app.analytics2.SignUpCompleted
import app.analytics2.SignupMethod
import app.auth.AuthProvider
import app.checkout.helpers.AndroidUtils
import app.checkout.helpers.PaymentHelper
import app.events.AnalyticsEventType
import app.events.AnalyticsEvents
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.features.signup.SignUpActivity
import com.dravirel.getgoodys.pojos.UserInfo
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.PhoneAuthProvider
import com.briberel.analyst.trackers.sift.events.AccountEvent
import com.briberel.analyst.trackers.sift.events.EventType
import siftscience.android.Sift

/**
 * Coroutine for completing user activation.
 * It involves user analytics tracking
 */
class CompleteActivationCoroutine(val activity: SignUpActivity) {

    /**
     * Steps run strictly in order; an exception from any step, such as the profile save or
     * geocoding, skips every event tracked after it.
     */
    suspend operator fun invoke() {

        // ### First create the rich-user profile for Analytics ###
        // ####################################################################

        val addressRepository = MarketplaceApplication.addressRepository()
        val userProfile = UserProfile (
                UserInfo.uid,
        ).also {
            // Marketing opt-in mirrors the same subscription flag later sent as doubleOptIn.
            it.marketingOptIn = UserInfo.isSubscribe
        }
        addressRepository.saveUserProfile(userProfile)

        // We need to obtain user location here
        val reverseAddress = PaymentHelper.reverseGeocodeDefault(activity)

        // ### Get signup method used by the user ###
        // ####################################################################
        val accountEmail = FirebaseAuth.getInstance().currentUser
        // Null when no Firebase user is signed in, which sends both provider mappings below to
        // their fallback branches.
        val authProvider = when {
            (accountEmail != null) -> {
                // With two or more entries, the second entry's providerId is used and any later
                // entries are ignored; with zero or one entry, the user's own providerId is used.
                if (accountEmail.providerData.size > 1) {
                    val providerInfo = accountEmail.providerData[1]
                    providerInfo.providerId
                } else {
                    accountEmail.providerId
                }
            }
            else -> null
        }

        val analytics2= MarketplaceApplication.analytics2()
        val emailOptIn = UserInfo.isSubscribe

        // ### We first track the Activation Completed event ###
        // ####################################################################
        analytics2.track(EventFactory.create("Activation Completed",
            SignUpCompleted (
                doubleOptIn = emailOptIn,
                city = reverseAddress.city,
                country = reverseAddress.country,
                os = "Android",
                signupMethod = when (authProvider) {
                    // Any other provider id, including null, maps to Unknown.
                    GoogleAuthProvider.PROVIDER_ID -> SignupMethod.Google
                    FacebookAuthProvider.PROVIDER_ID -> SignupMethod.Facebook
                    PhoneAuthProvider.PROVIDER_ID -> SignupMethod.Phone
                    else -> SignupMethod.Unknown
                },
            )
        ))

        // A second, generic ACTIVATION_COMPLETED event is sent through the same accessor.
        val analytics = MarketplaceApplication.analytics2()
        analytics.track(
            AnalyticsEvents.create(
                eventType = AnalyticsEventType.ACTIVATION_COMPLETED
            )
        )

        // ### Now track the same event in Sift (the event should be marked a CreateAccount) ###
        // ####################################################################
        val signupMethod = when (authProvider) {
            // Phone sign-in has no case here, unlike the first mapping, so it falls to Other.
            GoogleAuthProvider.PROVIDER_ID -> AuthProvider.Google
            FacebookAuthProvider.PROVIDER_ID -> AuthProvider.Facebook
            else -> AuthProvider.Other
        }
        // Both this call and the account event below use UserInfo.uid.
        Sift.setUserId(UserInfo.uid)
        // The account event is typed CreateAccount, and its sign-on type comes from the
        // AuthProvider mapping above.
        MarketplaceApplication.analytics2().track(
            AccountEvent(
                type = EventType.CreateAccount.value,
                userId = UserInfo.uid,
                userEmail = UserInfo.email,
                name = UserInfo.name,
                ip = AndroidUtils.getIpAddressString(activity),
                phone = UserInfo.phone,
                socialSignOnType = signupMethod.value,
                app = AndroidUtils.buildAppInfo(activity)
            )
        )
    }
}
