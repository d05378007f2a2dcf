/*
 * Stand-in for com.microblink.uisettings.UISettings of Microblink BlinkID, an ID-document scanner
 * with native code that is not served on Maven Central: the settings of a scanning screen.
 */
package com.microblink.uisettings;

public abstract class UISettings {
}
