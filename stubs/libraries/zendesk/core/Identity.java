/*
 * Stand-in for zendesk.core.Identity of the Zendesk SDK for Android, which is not served on Maven
 * Central: who the user is to Zendesk.
 */
package zendesk.core;

public interface Identity {
}
