package com.telrotra.stub;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the sign-in providers whose tokens the backend checks: Facebook (an access token
 * of a Facebook user id), Google (an ID token of a Google account) and Firebase (an ID token of a
 * Firebase user). A real backend asks the provider who a token belongs to; here a token is good
 * when this provider issued it, as it does to whoever signs in there (a test or the demo world).
 */
public final class IdentityProviders {

    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";
    public static final String FIREBASE = "firebase";

    /**
     * Who a token belongs to: the user's id at the provider, and the email it gives, if any.
     */
    public static final class Identity {
        public final String provider;
        public final String subject;
        public final String email;

        Identity(String provider, String subject, String email) {
            this.provider = provider;
            this.subject = subject;
            this.email = email;
        }
    }

    private final Map<String, Identity> issued = new HashMap<>();

    /**
     * Signs the user in at the provider and returns the token the provider's SDK hands the app.
     */
    public synchronized String issue(String provider, String subject, String email) {
        String token = provider + "." + BackendState.randomHex(18);
        issued.put(token, new Identity(provider, subject, email));
        return token;
    }

    /**
     * The identity behind a token of this provider, or null when the provider never issued it.
     */
    public synchronized Identity lookup(String provider, String token) {
        Identity identity = token == null ? null : issued.get(token);
        return identity != null && identity.provider.equals(provider) ? identity : null;
    }
}
