package request;

import java.util.HashMap;

/**
 * The named values of an old API request, sent as its JSON body; empty for a plain fetch.
 */
public class RequestParams extends HashMap<String, Object> {
}
