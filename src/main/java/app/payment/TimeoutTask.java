/*
 * When run, starts a single countdown that lasts timeoutMinutes. When it ends, the task broadcasts
 * a finish and closes the owning session with TIMEOUT status. The timer lives in the static
 * ChallengeSession.timeoutTimer, so a newer run replaces that reference.
 */
package app.payment;

import android.os.CountDownTimer;

import app.checkout.helpers.CheckoutHelper;
import app.payment.model.ChallengeStatus;

public class TimeoutTask implements Runnable {

  public final ChallengeSession owner;
  public final int timeoutMinutes;

  public TimeoutTask(ChallengeSession owner, int timeoutMinutes) {
    this.owner = owner;
    this.timeoutMinutes = timeoutMinutes;
  }

  @Override
  public void run() {
    // Minutes are converted in int arithmetic, so 5 becomes 300000 ms.
    int timeoutMillis = this.timeoutMinutes * 60000;
    long millis = timeoutMillis;
    // The tick interval equals the whole duration, so only onFinish does any work.
    ChallengeSession.timeoutTimer = new CountDownTimer(millis, millis) {

      @Override
      public void onTick(long millisUntilFinished) {

      }

      @Override
      public void onFinish() {
        if (ChallengeSession.timeoutTimer != null) {
          ChallengeSession.timeoutTimer.cancel();
        }
        ChallengeSession session = TimeoutTask.this.owner;

        CheckoutHelper.sendFinishBroadcast();
        session.finish(ChallengeStatus.TIMEOUT, new CartTracker(0), null, "");
      }
    }.start();
  }
}
