/*
 * BaseFailure subtype built with the same fixed value 2 as AuthFailure; here cause is a String.
 */
package app.net;

import failure.BaseFailure;

public class NetworkFailure extends BaseFailure
{
    public NetworkFailure(String message, String cause)
    {
        super(2);
    }
}
