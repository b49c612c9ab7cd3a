/*
 * BaseFailure subtype built with the fixed value 2, whatever message and cause are given.
 */
package app.net;

import failure.BaseFailure;

import cause.Cause;

public class AuthFailure extends BaseFailure
{
    public AuthFailure(String message, Cause cause)
    {
        super(2);
    }
}
