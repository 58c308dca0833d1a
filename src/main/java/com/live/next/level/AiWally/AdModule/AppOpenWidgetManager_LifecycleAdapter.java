package com.live.next.level.AiWally.AdModule;

import d.r.e_2;
import d.r.f_2;
import d.r.k_2;
import d.r.p;

public class AppOpenWidgetManager_LifecycleAdapter implements e_2 {
  public final AppOpenWidgetManager mReceiver;

  public AppOpenWidgetManager_LifecycleAdapter(AppOpenWidgetManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void a(k_2 owner, f_2.a event, boolean onAny, p logger) {
    boolean hasLogger = logger != null;
    if (onAny)
      return;
    if (event == f_2.a.ON_START) {
      if (hasLogger) {
        // skip when onStart was already dispatched through this logger
        Integer calls = logger.a.get("onStart");
        int mask = calls != null ? calls : 0;
        boolean alreadyCalled = (mask & 1) != 0;
        // Bit 1 is stored before the check, so a repeat ON_START through the same logger returns
        // early.
        logger.a.put("onStart", mask | 1);
        if (alreadyCalled)
          return;
      }
      this.mReceiver.onStart();
    }
  }
}
