/*
 * Marker over java.util.concurrent.Executor so a specific executor can be injected by type.
 */
package com.telrotra.android.common.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {

}
