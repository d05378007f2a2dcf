/*
 * Callback base: onItemClick receives the data of the clicked element.
 */
package com.telrotra.android.common.custom.notificationHub;

public abstract class MultiClickHandler<T>
{
    MultiClickHandler() {}

    abstract void onItemClick(T data);
}
