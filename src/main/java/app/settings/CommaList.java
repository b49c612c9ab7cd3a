/*
 * Builds a comma-separated string of values next to a validity flag. addOnFailure both clears the
 * flag and records the value when a check fails.
 */
package app.settings;

import java.io.Serializable;

import text.Joiner;

public class CommaList implements Serializable {
    public boolean valid = true;
    public String values = "";

    /**
     * No separator goes before the first value: "" then "a" gives "a", then "b" gives "a,b".
     */
    public void append(String value) {
        String current;
        if (!this.values.equals("")) {
            current = this.values;
            this.values = Joiner.concat(new StringBuilder(), current, ",", value);
        } else {
            this.values = value;
        }

    }

    /**
     * The flag only moves from true to false; nothing here sets it back.
     */
    public void invalidateUnless(boolean condition) {
        if (!condition) {
            this.valid = false;
        }

    }

    public void addOnFailure(boolean condition, String value) {
        if (!condition) {
            this.invalidateUnless(false);
            this.append(value);
        }

    }
}
