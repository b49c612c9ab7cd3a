package u5;

/**
 * R8-obfuscated class of Cardinal Commerce's 3-D Secure SDK (the challenge session singleton; the
 * SDK is not served); stand-in with the member the old app's CheckoutHelper calls. No challenge
 * runs here, so the session holds nothing.
 */
public class ChallengeSession {
    private static ChallengeSession instance;

    public static synchronized ChallengeSession getInstance() {
        if (instance == null) {
            instance = new ChallengeSession();
        }
        return instance;
    }
}
