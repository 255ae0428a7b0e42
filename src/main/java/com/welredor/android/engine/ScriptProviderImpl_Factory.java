/*
 * Supplies ScriptProviderImpl through Dagger's Factory interface. get() builds a new object with
 * the no-argument constructor on every call, and create hands out one shared factory instance.
 */
package com.welredor.android.engine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ScriptProviderImpl_Factory implements Factory<ScriptProviderImpl> {
  @Override
  public ScriptProviderImpl get() {
    return newInstance();
  }

  public static ScriptProviderImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ScriptProviderImpl newInstance() {
    return new ScriptProviderImpl();
  }

  /**
   * The factory holds no state, so one static instance serves every caller.
   */
  public abstract static class InstanceHolder {
    public static final ScriptProviderImpl_Factory INSTANCE = new ScriptProviderImpl_Factory();

    public static ScriptProviderImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
