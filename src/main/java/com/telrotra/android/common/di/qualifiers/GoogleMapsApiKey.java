/*
 * Runtime-retained qualifier that lets injection tell the Google Maps API key apart from other
 * values of the same type.
 */
package com.telrotra.android.common.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GoogleMapsApiKey {
}
