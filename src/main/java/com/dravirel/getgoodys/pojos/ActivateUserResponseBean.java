/*
 * Account and profile fields returned on user activation, added to the shared ResponseBean fields;
 * the boxed types stay null when the JSON leaves them out.
 */
package com.dravirel.getgoodys.pojos;

public class ActivateUserResponseBean extends ResponseBean {
    public String companyName;
    public String vatNumber;
    public String uid;
    public Integer idUser;
    public String jwtToken;
    public String imageUrl;
    public Boolean isSubscribe;
    public String phoneNumber;

    public String firstName;
    public String fullName;
    public String lastName;
    public String email;
    public String gender;
    public String birthdate;
    public Boolean isSurvey;

}
