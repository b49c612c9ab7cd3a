/*
 * Contract with a single no-argument method, setLocale, for implementing classes.
 */
package com.dravirel.getgoodys.pojos;

public interface IJsonParam {
    public void setLocale();
}
