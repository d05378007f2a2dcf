/*
 * Enumerates the drawer destinations that Navigator.navigateDrawer switches on to choose a screen.
 */
package com.telrotra.android.presentation.navigation;

public enum NavigationPositions {

    MAP,
    MY_TELROTRA,
    PAYMENT,
    SUBSCRIPTIONS,
    AUDIO_GUIDE,
    MOBILITY_BONUS,
    PAST_TRIPS,
    SETTINGS,
    FREE_RIDE,
    SUPPORT,

}
