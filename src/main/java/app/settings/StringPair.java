/*
 * Serializable holder for two strings, stored exactly as given.
 */
package app.settings;

import java.io.Serializable;

public class StringPair implements Serializable {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
