/*
 * Shared reply fields; data is typed Object, so Gson fills it with generic maps, lists or
 * primitive values.
 */
package com.dravirel.getgoodys.pojos;

public class ResponseBean {
    public Long lastUpdated;
    public String description;
    public String message;
    public Object data;
}
