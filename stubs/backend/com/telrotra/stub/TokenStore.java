package com.telrotra.stub;

import java.util.HashMap;
import java.util.Map;

/**
 * Access and refresh tokens. An access token is good for an hour, a refresh token for thirty
 * days; refreshing spends the refresh token and hands out a new pair.
 */
public final class TokenStore {

    public static final long ACCESS_TTL_MILLIS = 60L * 60 * 1000;
    public static final long REFRESH_TTL_MILLIS = 30L * 24 * 60 * 60 * 1000;

    /**
     * A token pair as handed out; accessExpires is in epoch milliseconds.
     */
    public static final class Pair {
        public final String access;
        public final String refresh;
        public final long accessExpires;

        Pair(String access, String refresh, long accessExpires) {
            this.access = access;
            this.refresh = refresh;
            this.accessExpires = accessExpires;
        }
    }

    private static final class Grant {
        final String accountId;
        final long expires;

        Grant(String accountId, long expires) {
            this.accountId = accountId;
            this.expires = expires;
        }
    }

    private final Clock clock;
    private final Map<String, Grant> access = new HashMap<>();
    private final Map<String, Grant> refresh = new HashMap<>();

    TokenStore(Clock clock) {
        this.clock = clock;
    }

    public synchronized Pair issue(String accountId) {
        long now = clock.now();
        String accessToken = BackendState.randomHex(24);
        String refreshToken = BackendState.randomHex(24);
        access.put(accessToken, new Grant(accountId, now + ACCESS_TTL_MILLIS));
        refresh.put(refreshToken, new Grant(accountId, now + REFRESH_TTL_MILLIS));
        return new Pair(accessToken, refreshToken, now + ACCESS_TTL_MILLIS);
    }

    /**
     * The account an access token belongs to, or null when it is unknown or has expired.
     */
    public synchronized String accountFor(String accessToken) {
        Grant grant = accessToken == null ? null : access.get(accessToken);
        if (grant == null) return null;
        if (grant.expires <= clock.now()) {
            access.remove(accessToken);
            return null;
        }
        return grant.accountId;
    }

    /**
     * A new pair for a good refresh token, or null when it is unknown, spent or expired.
     */
    public synchronized Pair refresh(String refreshToken) {
        Grant grant = refreshToken == null ? null : refresh.remove(refreshToken);
        if (grant == null || grant.expires <= clock.now()) return null;
        return issue(grant.accountId);
    }

    /**
     * Ends every session of an account.
     */
    public synchronized void revoke(String accountId) {
        access.values().removeIf(grant -> grant.accountId.equals(accountId));
        refresh.values().removeIf(grant -> grant.accountId.equals(accountId));
    }
}
