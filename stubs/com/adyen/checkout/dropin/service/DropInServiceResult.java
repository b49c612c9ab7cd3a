// Stand-in for Adyen drop-in 4's DropInServiceResult (not served): what the app's payment service
// answers the drop-in.
package com.adyen.checkout.dropin.service;

public abstract class DropInServiceResult {
    private DropInServiceResult() {
    }

    public static final class Finished extends DropInServiceResult {
        private final String result;

        public Finished(String result) { this.result = result; }

        public String getResult() { return result; }
    }

    public static final class Action extends DropInServiceResult {
        private final String actionJSON;

        /**
         * Holds the action as a JSON string, where Adyen's Action result holds a parsed Action
         * model.
         */
        public Action(String actionJSON) { this.actionJSON = actionJSON; }

        public String getActionJSON() { return actionJSON; }
    }

    public static final class Error extends DropInServiceResult {
        private final String reason;

        public Error(String reason) { this.reason = reason; }

        public String getReason() { return reason; }
    }
}
