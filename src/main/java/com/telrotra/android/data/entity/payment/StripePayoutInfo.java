package com.telrotra.android.data.entity.payment;

import java.io.Serializable;

/**
 * Where the server pays a user out to, as kept in the profile (UserQuery). The app reads none of
 * it; Gson skips keys that have no field here.
 */
public class StripePayoutInfo implements Serializable {
}
