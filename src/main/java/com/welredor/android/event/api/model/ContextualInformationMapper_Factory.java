/*
 * Supplies ContextualInformationMapper through Dagger's Factory interface. get() delegates to
 * newInstance, which calls the no-argument constructor, so every request returns a fresh mapper.
 */
package com.welredor.android.event.api.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextualInformationMapper_Factory implements Factory<ContextualInformationMapper> {
  @Override
  public ContextualInformationMapper get() {
    return newInstance();
  }

  public static ContextualInformationMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ContextualInformationMapper newInstance() {
    return new ContextualInformationMapper();
  }

  /**
   * Holds the one stateless factory object that create returns. Creating it costs nothing beyond
   * the allocation, because it has no fields.
   */
  public abstract static class InstanceHolder {
    public static final ContextualInformationMapper_Factory INSTANCE = new ContextualInformationMapper_Factory();

    public static ContextualInformationMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
