/*
 * Five fixed actions a checkout prompt can report.
 */
package app.checkout;

public enum PromptAction {
    VERIFY,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND,
}
