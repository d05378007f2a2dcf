package com.telrotra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Users and sign-in: registration with a texted code, log-in by email and password (or by the
 * token of the provider the account was made with), tokens and their refresh, and the profile.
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
        String phone = string(body, "phone");
        String facebookToken = string(body, "facebookToken");
        String googleToken = string(body, "googleToken");
        boolean social = facebookToken != null || googleToken != null;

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
        account.phone = phone.trim();
        account.firstName = string(body, "firstName");
        account.lastName = string(body, "lastName");
        account.facebookId = string(body, "facebookId");
        account.facebookToken = facebookToken;
        account.googleToken = googleToken;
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
        String phone = string(body, "phone");
        if (!BackendState.isPhone(phone)) {
            throw ApiError.badRequest("phoneFormatError", "Enter a valid phone number.");
        }
        Account other = state.accountByPhone(phone);
        if (other != null && other != account && other.smsVerified) {
            throw ApiError.badRequest("phone_taken", "This phone number belongs to another account.");
        }
        account.phone = phone.trim();
        account.smsVerified = false;
        state.sendPhoneCode(account);
        return Reply.ok(sent());
    }

    /**
     * Tokens for a held account whose phone is verified. A wrong email or password gives the same
     * answer, so the reply does not tell which accounts exist. An unverified account gets
     * "unverified" with its id and phone, and a new code.
     */
    private static JsonObject logIn(BackendState state, JsonObject body, String tokenName) {
        Account account;
        String facebookToken = string(body, "facebookToken");
        String googleToken = string(body, "googleToken");
        if (facebookToken != null || googleToken != null) {
            account = state.accountByEmail(string(body, "email"));
            boolean sameProvider = account != null
                    && (facebookToken != null ? facebookToken.equals(account.facebookToken)
                    : googleToken.equals(account.googleToken));
            if (!sameProvider) {
                throw ApiError.badRequest("social_account_not_found", "No account is linked to this sign-in.");
            }
        } else {
            account = state.accountByEmail(string(body, "email"));
            if (account == null || !account.passwordMatches(string(body, "password"))) {
                throw ApiError.badRequest("error_incorrect_password", "The email or password is incorrect.");
            }
        }
        if (!account.smsVerified) {
            state.sendPhoneCode(account);
            throw ApiError.badRequest("unverified", "Verify your phone number to continue.")
                    .with("userId", account.id)
                    .with("phone", account.phone);
        }
        return tokens(state.tokens.issue(account.id), tokenName);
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
     * A string field of the body, or null when it is missing or null.
     */
    static String string(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
