/*
 * Supplies UserIdProviderImpl through Dagger's Factory interface. Singleton scope is recorded, but
 * get() itself still builds a new object on every call, because this factory does not cache what
 * it creates.
 */
package com.welredor.android.identify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UserIdProviderImpl_Factory implements Factory<UserIdProviderImpl> {
  @Override
  public UserIdProviderImpl get() {
    return newInstance();
  }

  public static UserIdProviderImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static UserIdProviderImpl newInstance() {
    return new UserIdProviderImpl();
  }

  /**
   * Holds the one stateless factory object that create always returns.
   */
  public abstract static class InstanceHolder {
    public static final UserIdProviderImpl_Factory INSTANCE = new UserIdProviderImpl_Factory();

    public static UserIdProviderImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
