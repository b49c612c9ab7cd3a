/*
 * Chooses between launching the challenge and reporting an error, based on the status and
 * challenge flags in the authentication config. Each error is logged, and if a listener is
 * supplied it is also passed along as a failed ChallengeResult with ERROR status.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;

import app.checkout.helpers.CheckoutHelper;
import app.logging.EventLogger;
import app.payment.callback.ChallengeListener;
import app.payment.model.CardPayment;
import app.payment.model.ChallengeResult;
import app.payment.model.ChallengeStatus;
import app.settings.AuthenticationConfig;

import com.braintreepayments.api.ThreeDSecureActivity;

/**
 * Checks an authentication response and either launches the challenge or reports an error.
 */
public class ThreeDSecureFlow extends CheckoutHelper {

  public static final EventLogger LOGGER = EventLogger.getInstance();

  /** Handles the authentication response. */
  public static void handleResult(
          AuthenticationConfig authConfig,
          Activity activity,
          CardPayment cardPayment,
          ChallengeListener callback,
          String decodedClientCode) {

    int errCode;
    // Both flags must be non-null because equalsIgnoreCase is called on them. A status of "y" or
    // "N" in any case gives 10607, whatever the challenge flag says. Any other status with
    // challenge flag "N" launches the challenge. Otherwise, for example status "C" with challenge
    // flag "Y", the result is 10608.
    if (authConfig.statusFlag.equalsIgnoreCase("Y")
            || authConfig.statusFlag.equalsIgnoreCase("N")) {
      errCode = 10607;
      notifyError(
              callback, new CartTracker(errCode), activity, cardPayment, decodedClientCode);
    } else if (authConfig.challengeFlag.equalsIgnoreCase("N")) {
      launchChallenge(
              activity,
              authConfig,
              cardPayment.challengeData);
    } else {
      errCode = 10608;
      notifyError(
              callback, new CartTracker(errCode), activity, cardPayment, decodedClientCode);
    }
  }

  public static void notifyError(
          ChallengeListener callback,
          CartTracker error,
          Activity activity,
          CardPayment cardPayment,
          String decodedClientCode) {

    EventLogger checkoutEventsHelper = LOGGER;
    // Logging happens before the null check, so errors are recorded even when no listener is
    // given.
    checkoutEventsHelper.logError(String.valueOf(error.code), error.message, decodedClientCode);

    // With a null callback, the log entry is the only effect.
    if (callback != null) {
      ChallengeResult threeDSResult =
              new ChallengeResult(false, ChallengeStatus.ERROR, error);
      checkoutEventsHelper.logDetails(cardPayment.details.toString());
      // The application context goes into the result call, not the activity itself.
      Context context = activity.getApplicationContext();
      ((ThreeDSecureActivity) callback).t(context, threeDSResult, "");
    }
  }
}
