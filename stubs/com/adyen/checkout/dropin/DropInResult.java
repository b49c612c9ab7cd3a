// Stand-in for Adyen drop-in 4's DropInResult (not served): how a drop-in payment ended.
package com.adyen.checkout.dropin;

public abstract class DropInResult {
    private DropInResult() {
    }

    public static final class CancelledByUser extends DropInResult {
        @Override public String toString() { return "CancelledByUser"; }
    }

    public static final class Error extends DropInResult {
        private final String reason;

        public Error(String reason) { this.reason = reason; }

        public String getReason() { return reason; }

        @Override public String toString() { return "Error(" + reason + ")"; }
    }

    public static final class Finished extends DropInResult {
        private final String result;

        public Finished(String result) { this.result = result; }

        public String getResult() { return result; }

        @Override public String toString() { return "Finished(" + result + ")"; }
    }
}
