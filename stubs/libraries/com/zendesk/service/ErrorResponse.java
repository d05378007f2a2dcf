/*
 * Stand-in for com.zendesk.service.ErrorResponse of the Zendesk SDK for Android, which is not
 * served on Maven Central and talks to the Zendesk service.
 */
package com.zendesk.service;

/** Why a Zendesk request failed. */
public interface ErrorResponse {

  String getReason();
}
