package com.telrotra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Users and sign-in: registration with a texted code, log-in by email and password (or by the
 * token of the provider the account was made with: Facebook, Google, or Firebase for the "skip"
 * account), password reset by mail, tokens and their refresh, and the profile.
 *
 * Log-in answers: 400 for a request without credentials, 401 "error_incorrect_password" for a
 * wrong email or password, 401 "not_found" for a provider token no account is linked to, 403
 * "unverified" (with "userId" and "phone") while the phone of the account was never verified and
 * 403 "reverify" after a password reset, until the code texted to the phone comes back.
 */
final class UsersArea {

    private UsersArea() {
    }

    static void register(Router router, BackendState state) {
        router.get("users/exists", request -> exists(state, request));
        router.post("users", request -> create(state, request));
        router.post("users/verify", request -> verify(state, request));
        router.post("users/{userId}/code", request -> resendCode(state, request));
        router.post("users/phone", request -> changePhone(state, request));
        router.post("auth/login", request -> Reply.ok(logIn(state, request.json(), "token")));
        router.post("auth/token", request -> Reply.ok(logIn(state, request.json(), "accessToken")));
        router.post("auth/firebase", request -> Reply.ok(logInWithFirebase(state, request.json())));
        router.post("users/password/reset", request -> resetPassword(state, request));
        router.post("auth/refresh", request -> refresh(state, request));
        router.get("users/me", request -> Reply.ok(state.requireAccount(request).toJson()));
        router.post("users/me/phone/verify", request -> verifyOwnPhone(state, request));
    }

    /**
     * {"exists": ...} for an email or phone; a registration still waiting for its code also gives
     * its temporary "id", so the app can text the code again.
     */
    private static Reply exists(BackendState state, Request request) {
        String username = request.query("username");
        Account account = state.accountByEmail(username);
        if (account == null) account = state.accountByPhone(username);
        JsonObject json = new JsonObject();
        json.addProperty("exists", account != null);
        if (account != null && !account.smsVerified) json.addProperty("id", account.id);
        return Reply.ok(json);
    }

    private static Reply create(BackendState state, Request request) {
        JsonObject body = request.json();
        String email = string(body, "email");
        String password = string(body, "password");
        String phone = phone(string(body, "phone"));
        String facebookId = string(body, "facebookId");
        String googleToken = string(body, "googleToken");
        boolean social = facebookId != null || googleToken != null;
        IdentityProviders.Identity google = googleToken == null ? null
                : state.identities.lookup(IdentityProviders.GOOGLE, googleToken);
        if (googleToken != null && google == null) {
            throw new ApiError(401, "invalid_token", "The Google sign-in is not valid. Please try again.");
        }

        if (!BackendState.isEmail(email)) {
            throw ApiError.badRequest("email_error", "Enter a valid email address.");
        }
        if (!social && (password == null || password.isEmpty())) {
            throw ApiError.badRequest("password_error", "Enter a password.");
        }
        if (!BackendState.isPhone(phone)) {
            throw ApiError.badRequest("phoneFormatError", "Enter a valid phone number.");
        }
        if (state.accountByEmail(email) != null) {
            throw ApiError.badRequest("email_taken", "An account with this email already exists.");
        }
        Account samePhone = state.accountByPhone(phone);
        if (samePhone != null && samePhone.smsVerified) {
            throw ApiError.badRequest("phone_taken", "This phone number belongs to another account.");
        }

        Account account = state.newAccount();
        account.email = email.trim();
        if (password != null && !password.isEmpty()) account.setPassword(password);
        account.phone = phone;
        account.firstName = string(body, "firstName");
        account.lastName = string(body, "lastName");
        account.facebookId = facebookId;
        account.googleId = google == null ? null : google.subject;
        state.sendPhoneCode(account);

        JsonObject result = new JsonObject();
        result.addProperty("status", "pending");
        result.addProperty("temporaryId", account.id);
        JsonObject json = new JsonObject();
        json.add("result", result);
        return Reply.created(json);
    }

    private static Reply verify(BackendState state, Request request) {
        Account account = state.accountById(request.query("userId"));
        if (account == null) throw ApiError.notFound("User");
        return checkCode(state, account, request.query("code"));
    }

    private static Reply verifyOwnPhone(BackendState state, Request request) {
        return checkCode(state, state.requireAccount(request), request.query("code"));
    }

    private static Reply checkCode(BackendState state, Account account, String code) {
        if (!state.takePhoneCode(account, code)) {
            throw ApiError.badRequest("invalidCode", "The code is not valid.");
        }
        account.smsVerified = true;
        account.mustReverify = false;
        JsonObject json = new JsonObject();
        json.addProperty("status", "verified");
        return Reply.ok(json);
    }

    private static Reply resendCode(BackendState state, Request request) {
        Account account = state.accountById(request.pathParam("userId"));
        if (account == null) throw ApiError.notFound("User");
        state.sendPhoneCode(account);
        return Reply.ok(sent());
    }

    /**
     * A new number for the account; it has to be verified again with the code texted to it.
     */
    private static Reply changePhone(BackendState state, Request request) {
        JsonObject body = request.json();
        Account account = state.accountById(string(body, "userId"));
        if (account == null) throw ApiError.notFound("User");
        String phone = phone(string(body, "phone"));
        if (!BackendState.isPhone(phone)) {
            throw ApiError.badRequest("phoneFormatError", "Enter a valid phone number.");
        }
        Account other = state.accountByPhone(phone);
        if (other != null && other != account && other.smsVerified) {
            throw ApiError.badRequest("phone_taken", "This phone number belongs to another account.");
        }
        account.phone = phone;
        account.smsVerified = false;
        state.sendPhoneCode(account);
        return Reply.ok(sent());
    }

    /**
     * Tokens for a held account whose phone is verified. A wrong email or password gives the same
     * answer, so the reply does not tell which accounts exist.
     */
    private static JsonObject logIn(BackendState state, JsonObject body, String tokenName) {
        String facebookToken = string(body, "facebookToken");
        String googleToken = string(body, "googleToken");
        Account account;
        if (facebookToken != null || googleToken != null) {
            String provider = facebookToken != null ? IdentityProviders.FACEBOOK : IdentityProviders.GOOGLE;
            IdentityProviders.Identity identity =
                    state.identities.lookup(provider, facebookToken != null ? facebookToken : googleToken);
            account = identity == null ? null : linkedAccount(state, provider, identity.subject);
            if (account == null) {
                throw new ApiError(401, "not_found", "No account is linked to this sign-in.");
            }
        } else {
            String email = string(body, "email");
            String password = string(body, "password");
            if (email == null || password == null || password.isEmpty()) {
                throw ApiError.badRequest("invalid_request", "Enter your email and password.");
            }
            account = state.accountByEmail(email);
            if (account == null || !account.passwordMatches(password)) {
                throw new ApiError(401, "error_incorrect_password", "The email or password is incorrect.");
            }
        }
        return tokensFor(state, account, tokenName);
    }

    /**
     * Log-in with the ID token of a Firebase user (the app's "skip" sign-in). The first log-in of a
     * Firebase user makes its account, which, like any other, needs a verified phone.
     */
    private static JsonObject logInWithFirebase(BackendState state, JsonObject body) {
        IdentityProviders.Identity identity =
                state.identities.lookup(IdentityProviders.FIREBASE, string(body, "firebaseToken"));
        if (identity == null) {
            throw new ApiError(401, "invalid_token", "The sign-in is not valid. Please try again.");
        }
        Account account = linkedAccount(state, IdentityProviders.FIREBASE, identity.subject);
        if (account == null) {
            account = state.newAccount();
            account.firebaseUid = identity.subject;
            account.email = identity.email;
        }
        return tokensFor(state, account, "token");
    }

    /**
     * A new pair, once the phone of the account is verified (and, after a password reset,
     * verified again).
     */
    private static JsonObject tokensFor(BackendState state, Account account, String tokenName) {
        if (!account.smsVerified || account.mustReverify) {
            throw new ApiError(403, account.smsVerified ? "reverify" : "unverified",
                    "Verify your phone number to continue.")
                    .with("userId", account.id)
                    .with("phone", account.phone);
        }
        return tokens(state.tokens.issue(account.id), tokenName);
    }

    private static Account linkedAccount(BackendState state, String provider, String subject) {
        for (Account account : state.accounts()) {
            String id = IdentityProviders.FACEBOOK.equals(provider) ? account.facebookId
                    : IdentityProviders.GOOGLE.equals(provider) ? account.googleId : account.firebaseUid;
            if (subject.equals(id)) return account;
        }
        return null;
    }

    /**
     * Mails a new password to the account with this email and ends its sessions; the next log-in
     * has to be confirmed with a code texted to the phone. An unknown email gets the same answer,
     * so the reply does not tell which accounts exist.
     */
    private static Reply resetPassword(BackendState state, Request request) {
        String email = request.query("username");
        if (!BackendState.isEmail(email)) {
            throw ApiError.badRequest("email_error", "Enter a valid email address.");
        }
        Account account = state.accountByEmail(email);
        if (account != null && account.hasPassword()) {
            String password = newPassword();
            account.setPassword(password);
            account.mustReverify = true;
            state.tokens.revoke(account.id);
            state.mail.send(account.email, "Your new Telrotra password is " + password);
        }
        return Reply.ok(sent());
    }

    /**
     * A new pair for a good refresh token; 403 otherwise, which signs the app out.
     */
    private static Reply refresh(BackendState state, Request request) {
        TokenStore.Pair pair = state.tokens.refresh(string(request.json(), "refreshToken"));
        if (pair == null) throw new ApiError(403, "invalid_token", "Please sign in again.");
        return Reply.ok(tokens(pair, "accessToken"));
    }

    private static JsonObject tokens(TokenStore.Pair pair, String tokenName) {
        JsonObject json = new JsonObject();
        json.addProperty(tokenName, pair.access);
        json.addProperty("refreshToken", pair.refresh);
        json.addProperty("expires", pair.accessExpires);
        json.addProperty("expiresIn", TokenStore.ACCESS_TTL_MILLIS / 1000);
        return json;
    }

    private static JsonObject sent() {
        JsonObject json = new JsonObject();
        json.addProperty("status", "sent");
        return json;
    }

    /**
     * Ten letters and digits, without the ones that are easy to misread (0/O, 1/l/I).
     */
    private static String newPassword() {
        return BackendState.randomText("abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789", 10);
    }

    /**
     * The number without the separators people type (spaces, dashes, dots, brackets).
     */
    private static String phone(String typed) {
        return typed == null ? null : typed.replaceAll("[\\s\\-.()]", "");
    }

    /**
     * A string field of the body, or null when it is missing or null.
     */
    static String string(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
