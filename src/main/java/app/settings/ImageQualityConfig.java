/*
 * Reads three quality names from JSON text. Empty text keeps enabled true with every name null,
 * while any parse error or missing key sets enabled false.
 */
package app.settings;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageQualityConfig implements Serializable {
    public boolean enabled = true;
    public String high;
    public String extraHigh;
    public String medium;

    public ImageQualityConfig(String text) {
        // The text must not be null.
        if (!text.equals("")) {
            try {
                JSONObject json = new JSONObject(text);
                this.medium = json.getString("medium");
                this.extraHigh = json.getString("extraHigh");
                this.high = json.getString("high");
            } catch (Exception e) {
                this.enabled = false;
            }
        } else {
            this.enabled = true;
        }

    }
}
