/*
 * Supplies ContextualInformationRequestMapper through Dagger's Factory interface. Each get() call
 * goes through newInstance to the no-argument constructor and returns a new mapper, and the
 * factory keeps no reference to it.
 */
package com.welredor.android.event.api.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextualInformationRequestMapper_Factory implements Factory<ContextualInformationRequestMapper> {
  @Override
  public ContextualInformationRequestMapper get() {
    return newInstance();
  }

  public static ContextualInformationRequestMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ContextualInformationRequestMapper newInstance() {
    return new ContextualInformationRequestMapper();
  }

  /**
   * Keeps a single factory instance for create to return. The factory has no fields, so sharing it
   * across callers changes nothing.
   */
  public abstract static class InstanceHolder {
    public static final ContextualInformationRequestMapper_Factory INSTANCE = new ContextualInformationRequestMapper_Factory();

    public static ContextualInformationRequestMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
