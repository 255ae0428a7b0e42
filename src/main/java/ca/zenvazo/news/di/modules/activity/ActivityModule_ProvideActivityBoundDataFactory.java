/*
 * Factory for ActivityBoundData, which needs no inputs. Because of that, one shared factory
 * instance is handed out through a lazily loaded holder class. get() and the static method both
 * call ActivityModule.provideActivityBoundData and reject a null result. The @PerActivity scope is
 * only recorded as metadata here, so every get() on this factory builds a new object.
 */
package ca.zenvazo.news.di.modules.activity;

import ca.zenvazo.news.util.ActivityBoundData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("ca.zenvazo.news.di.scopes.PerActivity")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityModule_ProvideActivityBoundDataFactory implements Factory<ActivityBoundData> {
  @Override
  public ActivityBoundData get() {
    return provideActivityBoundData();
  }

  // InstanceHolder is initialized by the JVM on first access. That makes this a lazy, thread-safe
  // singleton without any locking.
  public static ActivityModule_ProvideActivityBoundDataFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityBoundData provideActivityBoundData() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ActivityModule.provideActivityBoundData());
  }

  private static final class InstanceHolder {
    private static final ActivityModule_ProvideActivityBoundDataFactory INSTANCE = new ActivityModule_ProvideActivityBoundDataFactory();
  }
}
