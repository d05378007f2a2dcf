package com.telrotra.android.data.entity;

/**
 * The user's location as the server keeps it in the profile (UserQuery). The app reads none of it;
 * Gson skips keys that have no field here.
 */
public class Location {
}
