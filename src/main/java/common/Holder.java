package common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The JSON body the old API's requests are built in: value is the object, addBoolean and
 * addObject add what JsonObject's own adders do not take.
 */
public class Holder {
    private static final Gson GSON = new Gson();

    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }

    public static Holder createJson() {
        return new Holder(new JsonObject());
    }

    /** A null flag is left out. */
    public void addBoolean(String key, Boolean flag) {
        if (flag != null) ((JsonObject) value).addProperty(key, flag);
    }

    /** Any object, e.g. a list of items, as JSON under the key. */
    public void addObject(String key, Object object) {
        ((JsonObject) value).add(key, GSON.toJsonTree(object));
    }
}
