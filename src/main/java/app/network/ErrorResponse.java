package app.network;

/**
 * A failed request of the old API: the HTTP status as code, the server's message and description,
 * and its error body read as the request's response type when it has that shape.
 */
public class ErrorResponse {
    public String type = "";
    public String code = "";
    public String message = "";
    /** The error's heading; empty when it has none. */
    public String title = "";
    public String description;
    public Object payload;

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public Object getPayload() {
        return payload;
    }
}
