/*
 * Stand-in for com.zendesk.service.ZendeskCallback of the Zendesk SDK for Android (support, chat
 * and messaging), which is not served on Maven Central and talks to the Zendesk service; the
 * stand-in providers answer their callbacks on the main thread.
 */
package com.zendesk.service;

/** The answer to a Zendesk request: a result or an error. */
public abstract class ZendeskCallback<T> {

  public abstract void onSuccess(T result);

  public abstract void onError(ErrorResponse error);
}
