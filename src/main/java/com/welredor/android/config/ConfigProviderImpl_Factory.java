/*
 * Dagger factory for ConfigProviderImpl: create() returns the shared stateless factory from
 * InstanceHolder, and get() constructs a new instance through newInstance().
 */
package com.welredor.android.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata. This factory does not cache, so any
 * single-instance guarantee depends on whatever wraps it in the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigProviderImpl_Factory implements Factory<ConfigProviderImpl> {
  @Override
  public ConfigProviderImpl get() {
    return newInstance();
  }

  public static ConfigProviderImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ConfigProviderImpl newInstance() {
    return new ConfigProviderImpl();
  }

  public abstract static class InstanceHolder {
    public static final ConfigProviderImpl_Factory INSTANCE = new ConfigProviderImpl_Factory();

    public static ConfigProviderImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
