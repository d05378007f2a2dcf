package com.telrotra.android.data.entity.moto;

import java.io.Serializable;

/**
 * The vehicle a ride was taken on, as the ride result carries it. The app reads none of it; Gson
 * skips keys that have no field here.
 */
public class WheelId implements Serializable {
}
