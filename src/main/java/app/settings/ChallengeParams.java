package app.settings;

import java.io.Serializable;

/**
 * The 3-D Secure step-up data the card authentication answers with: whether a challenge is
 * mandated, the frictionless indicator and the challenge screen's UI type ("01" to "05").
 * CheckoutHelper hands it to the challenge screen as an intent extra.
 */
public class ChallengeParams implements Serializable {
    public String challengeMandated;
    public String frictionlessIndicator;
    public String uiType;
}
