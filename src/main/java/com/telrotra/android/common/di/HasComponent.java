package com.telrotra.android.common.di;

//This interface is done so we can have a single place to retrieve the component references.
public interface HasComponent<C> {
    /**
     * Returns the component held by the implementer. Typing it as C spares callers a cast.
     */
    C getComponent();
}
