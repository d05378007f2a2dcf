/*
 * Holds the credentials and profile fields of one sign-up or log-in request, which Gson writes as
 * JSON under the @SerializedName keys. The constructors set email, password and phone. The
 * facebook and google factories start from the three-argument constructor, then add their provider
 * field and the names. The setters let a caller change fields after construction; password and
 * phone have no setter.
 */
package com.telrotra.android.data.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.common.helpers.socialAccounts.SocialAccount;

/**
 * Body of the sign-up and log-in requests. An email user sends email and password; a Facebook or
 * Google user sends the provider's token (and, signing up, the Facebook id and the names). Fields
 * left null are not sent.
 */
public class User {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("facebookToken")
    @Expose
    private String facebookToken;

    @SerializedName("facebookId")
    @Expose
    private String facebookId;

    @SerializedName("googleToken")
    @Expose
    private String googleToken;

    /**
     * Leaves every field null, so nothing is set until the setters run.
     */
    public User() {
    }

    /**
     * Phone, the names and the provider fields stay null.
     */
    public User(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public User(String email, String password, String phone) {
        this.email = email;
        this.password = password;
        this.phone = phone;
    }

    /**
     * Log-in with a provider: the token goes in the field of that provider. SKIP has no token field
     * and sends the email only.
     */
    public User(SocialAccount socialAccount, String token, String email) {
        this.email = email;
        // Enum constants compare safely by identity. A null socialAccount, like SKIP, matches
        // neither branch, so only the email is set and the token is dropped.
        if (socialAccount == SocialAccount.FACEBOOK) {
            this.facebookToken = token;
        } else if (socialAccount == SocialAccount.GOOGLE) {
            this.googleToken = token;
        }
    }

    /**
     * Sets facebookId but no token: facebookToken stays null unless setFacebookToken is called
     * later.
     */
    public static User facebook(String facebookId, String email, String password, String firstName, String lastName,
                                String phone) {
        User user = new User(email, password, phone);
        user.facebookId = facebookId;
        user.firstName = firstName;
        user.lastName = lastName;
        return user;
    }

    /**
     * Same shape as facebook, but the token goes in googleToken and both Facebook fields stay
     * null.
     */
    public static User google(String googleToken, String email, String password, String firstName, String lastName,
                              String phone) {
        User user = new User(email, password, phone);
        user.googleToken = googleToken;
        user.firstName = firstName;
        user.lastName = lastName;
        return user;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }
}
