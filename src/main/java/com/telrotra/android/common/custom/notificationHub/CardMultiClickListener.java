package com.telrotra.android.common.custom.notificationHub;

// This class will listen to Generic Multiple types of clicks from Carded Notifications.
public class CardMultiClickListener extends MultiClickHandler<Object>
{

    /**
     * Ignores every click; override onItemClick to react to hub items.
     */
    @Override
    public void onItemClick(Object data){}

}
