/*
 * Activation request reply; Gson maps verificationType by constant name and leaves it null for any
 * value other than SMS, EMAIL or NONE.
 */
package com.dravirel.getgoodys.pojos;

public class RequestActivationResponseBean extends ResponseBean {
    public Long idUser;
    public String uid;
    public String e164;
    public String supportEmail;
    public VerificationType verificationType;

    public enum VerificationType {SMS, EMAIL, NONE}
}
