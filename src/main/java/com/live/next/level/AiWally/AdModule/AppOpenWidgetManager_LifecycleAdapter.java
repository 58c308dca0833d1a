/*
 * Passes process lifecycle events to an AppOpenWidgetManager: only ON_START reaches it, as a call
 * to its empty onStart.
 */
package com.live.next.level.AiWally.AdModule;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenWidgetManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenWidgetManager mReceiver;

  public AppOpenWidgetManager_LifecycleAdapter(AppOpenWidgetManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny are dropped because the receiver has no any-event handler.
    if (onAny)
      return;
    if (event == Lifecycle.Event.ON_START) {
      // skip when onStart was already dispatched through this logger
      if (!hasLogger || logger.approveCall("onStart", 1))
        this.mReceiver.onStart();
    }
  }
}
