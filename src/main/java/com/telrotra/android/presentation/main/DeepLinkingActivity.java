package com.telrotra.android.presentation.main;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by a tapped push notification that carries "data". It hands the notification's "action",
 * "data" and "deeplink" extras to the main screen, whose DeepLinkHelper opens the linked screen,
 * and closes itself.
 */
public class DeepLinkingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(MainActivity.getCallingIntent(this).putExtras(getIntent()));
        finish();
    }
}
