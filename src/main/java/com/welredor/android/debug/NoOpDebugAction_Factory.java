/*
 * Dagger factory creating NoOpDebugAction objects with the no-argument constructor; the factory
 * itself is a lazily created shared instance reached through create().
 */
package com.welredor.android.debug;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NoOpDebugAction_Factory implements Factory<NoOpDebugAction> {
  /**
   * get() is stateless and returns a new object on every call despite the Singleton scope metadata
   * above.
   */
  @Override
  public NoOpDebugAction get() {
    return newInstance();
  }

  public static NoOpDebugAction_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NoOpDebugAction newInstance() {
    return new NoOpDebugAction();
  }

  public abstract static class InstanceHolder {
    public static final NoOpDebugAction_Factory INSTANCE = new NoOpDebugAction_Factory();

    public static NoOpDebugAction_Factory getInstance() {
      return INSTANCE;
    }
  }
}
