/*
 * Supplies ContextualFlagMapper through Dagger's Factory interface. No scope is recorded, and
 * every get() call goes through newInstance, so each call yields a distinct mapper.
 */
package com.welredor.android.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextualFlagMapper_Factory implements Factory<ContextualFlagMapper> {
  @Override
  public ContextualFlagMapper get() {
    return newInstance();
  }

  public static ContextualFlagMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ContextualFlagMapper newInstance() {
    return new ContextualFlagMapper();
  }

  /**
   * create returns this one stateless factory, so repeated create calls return the same object.
   */
  public abstract static class InstanceHolder {
    public static final ContextualFlagMapper_Factory INSTANCE = new ContextualFlagMapper_Factory();

    public static ContextualFlagMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
