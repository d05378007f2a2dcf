/*
 * Stand-in for zendesk.messaging.Engine of the Zendesk SDK for Android, which is not served on
 * Maven Central: a conversation engine (e.g. chat) that the messaging screen talks through.
 */
package zendesk.messaging;

public interface Engine {
}
