package com.telrotra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Profile: profile fields, photo, language and account deletion. (The licence upload,
 * PUT users/me/license, is answered by MapArea, whose ride checks read it.)
 */
final class ProfileArea {

    /** The genders the profile offers (UserQuery.GENDER_*). */
    private static final Set<String> GENDERS = new HashSet<>(Arrays.asList("Male", "Female", "Other"));
    /** The languages the app offers, as it sends them (Latin American Spanish travels as es_XL). */
    private static final Set<String> LANGUAGES = new HashSet<>(Arrays.asList(
            "en", "en_GB", "en_CA", "fr", "fr_CA", "es_XL", "pt_PT", "de", "sr", "es", "it"));
    /** The picture types a profile photo may have, and how large it may be. */
    private static final Set<String> PHOTO_TYPES = new HashSet<>(Arrays.asList("image/jpeg", "image/png"));
    private static final int MAX_PHOTO_BYTES = 5 * 1024 * 1024;

    private static final Pattern ZIP_CODE = Pattern.compile("^[A-Za-z0-9][A-Za-z0-9 -]{1,8}[A-Za-z0-9]$");
    /** An Italian codice fiscale: surname, name, birth year, month, day and place, check letter. */
    private static final Pattern FISCAL_CODE = Pattern.compile(
            "^[A-Z]{6}[0-9LMNPQRSTUV]{2}[ABCDEHLMPRST][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]$");
    private static final Pattern TRENITALIA_NUMBER = Pattern.compile("^[0-9]{6,12}$");

    private ProfileArea() {
    }

    static void register(Router router, BackendState state) {
        router.put("users/me", request -> Reply.ok(update(state, request)));
        router.post("users/me/image", request -> uploadPhoto(state, request));
        router.get("users/{userId}/image", request -> photo(state, request));
        router.delete("users/me", request -> delete(state, request));
    }

    /**
     * Changes the fields the body holds (the app's ProfileInfo, which leaves out what it doesn't
     * change) and answers with the whole profile. Each field is checked before any is kept.
     */
    private static JsonObject update(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        JsonObject body = request.json();

        String firstName = name(body, "firstName");
        String lastName = name(body, "lastName");
        String gender = UsersArea.string(body, "gender");
        if (gender != null && !GENDERS.contains(gender)) {
            throw ApiError.badRequest("gender_error", "Choose male, female or other.");
        }
        String zipCode = trimmed(body, "zipCode");
        if (zipCode != null && !ZIP_CODE.matcher(zipCode).matches()) {
            throw ApiError.badRequest("zip_code_error", "Enter a valid ZIP code.");
        }
        String language = UsersArea.string(body, "language");
        if (language != null && !LANGUAGES.contains(language)) {
            throw ApiError.badRequest("language_error", "This language is not offered.");
        }
        String trenitaliaId = null;
        String fiscalCode = null;
        JsonElement connected = body.get("connectedAccounts");
        if (connected != null && connected.isJsonObject()) {
            trenitaliaId = trimmed(connected.getAsJsonObject(), "trenitaliaId");
            if (trenitaliaId != null && !TRENITALIA_NUMBER.matcher(trenitaliaId).matches()) {
                throw ApiError.badRequest("trenitalia_number_error", "Enter the digits of your Trenitalia card.");
            }
            fiscalCode = trimmed(connected.getAsJsonObject(), "fiscalCode");
            if (fiscalCode != null) {
                fiscalCode = fiscalCode.toUpperCase();
                if (!FISCAL_CODE.matcher(fiscalCode).matches()) {
                    throw ApiError.badRequest("fiscal_code_error", "Enter a valid fiscal code.");
                }
            }
        }

        if (firstName != null) account.firstName = firstName;
        if (lastName != null) account.lastName = lastName;
        if (gender != null) account.gender = gender;
        if (zipCode != null) account.zipCode = zipCode.toUpperCase();
        if (language != null) account.language = language;
        if (trenitaliaId != null) account.trenitaliaId = trenitaliaId;
        if (fiscalCode != null) account.fiscalCode = fiscalCode;
        String deviceId = UsersArea.string(body, "deviceId");
        if (deviceId != null) account.deviceId = deviceId;
        JsonElement topUp = body.get("topUp");
        if (topUp != null && !topUp.isJsonNull()) account.topUp = topUp.getAsBoolean();
        return account.toJson();
    }

    /**
     * A JPEG or PNG photo as the body, sent with its content type; it is kept on the user and
     * served at the user's "avatar" address, which changes with each photo.
     */
    private static Reply uploadPhoto(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        byte[] photo = request.bodyBytes();
        String type = request.header("Content-Type");
        type = type == null ? "" : type.split(";")[0].trim().toLowerCase();
        if (!PHOTO_TYPES.contains(type) || photo.length == 0) {
            throw ApiError.badRequest("invalid_image", "The photo must be a JPEG or PNG picture.");
        }
        if (photo.length > MAX_PHOTO_BYTES) {
            throw new ApiError(413, "image_too_large", "The photo is too large.");
        }
        account.photo = photo;
        account.photoType = type;
        account.photoVersion++;
        account.avatar = "http://" + request.header("Host") + "/users/" + account.id + "/image?v=" + account.photoVersion;
        JsonObject json = new JsonObject();
        json.addProperty("avatar", account.avatar);
        return Reply.ok(json);
    }

    /**
     * A user's photo, for a signed-in caller; image loads carry the token as x-access-token.
     */
    private static Reply photo(BackendState state, Request request) {
        String token = request.query("x-access-token");
        if (state.accountById(state.tokens.accountFor(token != null ? token : request.accessToken())) == null) {
            throw ApiError.unauthorized();
        }
        Account account = state.accountById(request.pathParam("userId"));
        if (account == null || account.photo == null) throw ApiError.notFound("Photo");
        return Reply.bytes(account.photoType, account.photo);
    }

    /**
     * Deletes the signed-in user, ends its sessions and answers with the profile it had. Refused
     * while the rider has a reservation or ride open: that has to end (and be paid) first.
     */
    private static Reply delete(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        if (state.rides.current(account) != null) {
            throw ApiError.badRequest("inRide", "End your ride before deleting your account.");
        }
        JsonObject profile = account.toJson();
        state.tokens.revoke(account.id);
        state.removeAccount(account);
        state.log.line("deleted user " + account.email);
        return Reply.ok(profile);
    }

    /**
     * "country" (calling code) and "mobile" of a phone in international form, as the profile
     * shows it: "+393331234567" gives 39 and 3331234567. Calling codes are prefix-free, so the
     * one that starts the number is the only one.
     */
    static JsonObject displayPhone(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("[^0-9]", "");
        String country = "";
        for (int length = 1; length <= 3 && length < digits.length(); length++) {
            if (CALLING_CODES.contains(digits.substring(0, length))) {
                country = digits.substring(0, length);
                break;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("country", country);
        json.addProperty("mobile", digits.substring(country.length()));
        return json;
    }

    /** The international calling codes (ITU-T E.164). */
    private static final Set<String> CALLING_CODES = new HashSet<>(Arrays.asList((
            "1 7 20 27 30 31 32 33 34 36 39 40 41 43 44 45 46 47 48 49 51 52 53 54 55 56 57 58 60 61 62"
            + " 63 64 65 66 81 82 84 86 90 91 92 93 94 95 98 211 212 213 216 218 220 221 222 223 224 225"
            + " 226 227 228 229 230 231 232 233 234 235 236 237 238 239 240 241 242 243 244 245 246 247"
            + " 248 249 250 251 252 253 254 255 256 257 258 260 261 262 263 264 265 266 267 268 269 290"
            + " 291 297 298 299 350 351 352 353 354 355 356 357 358 359 370 371 372 373 374 375 376 377"
            + " 378 380 381 382 383 385 386 387 389 420 421 423 500 501 502 503 504 505 506 507 508 509"
            + " 590 591 592 593 594 595 596 597 598 599 670 672 673 674 675 676 677 678 679 680 681 682"
            + " 683 685 686 687 688 689 690 691 692 850 852 853 855 856 870 880 886 960 961 962 963 964"
            + " 965 966 967 968 970 971 972 973 974 975 976 977 992 993 994 995 996 998").split(" ")));

    /** A name field: null when not sent; sent, it must hold more than blanks. */
    private static String name(JsonObject body, String field) {
        String value = trimmed(body, field);
        if (value != null && value.isEmpty()) {
            throw ApiError.badRequest("name_error", "Enter your first and last name.");
        }
        return value;
    }

    private static String trimmed(JsonObject body, String field) {
        String value = UsersArea.string(body, field);
        return value == null ? null : value.trim();
    }
}
