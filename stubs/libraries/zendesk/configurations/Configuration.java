/*
 * Stand-in for zendesk.configurations.Configuration of the Zendesk SDK for Android, which is not
 * served on Maven Central: the settings handed to a Zendesk screen.
 */
package zendesk.configurations;

public interface Configuration {
}
