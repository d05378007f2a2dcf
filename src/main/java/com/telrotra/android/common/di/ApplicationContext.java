/*
 * Dagger qualifier that separates the application-wide Context binding from other Context
 * bindings.
 */
package com.telrotra.android.common.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {}
