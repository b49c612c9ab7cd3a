package com.cardinalcommerce.shared.models.exceptions;

/**
 * Stand-in for Cardinal Commerce's InvalidInputException (the 3-D Secure SDK is not served): the
 * unchecked error the old checkout's JWT helper throws for a payload that does not decode.
 */
public class InvalidInputException extends RuntimeException {

    public InvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
