/*
 * Supplies CastDelegate from a provider of the activity. get() resolves the activity and hands it
 * to the static method, which calls ActivityModule.providesCastDelegate and rejects a null result.
 * The scope appears only in metadata, so each get() returns a new delegate.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.util.delegate.CastDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("ca.zenvazo.news.di.scopes.PerActivity")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityModule_ProvidesCastDelegateFactory implements Factory<CastDelegate> {
  // Resolved lazily. The activity is fetched only when get() runs, not when create() builds the
  // factory.
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvidesCastDelegateFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CastDelegate get() {
    return providesCastDelegate(activityProvider.get());
  }

  public static ActivityModule_ProvidesCastDelegateFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvidesCastDelegateFactory(activityProvider);
  }

  // Static form for callers that already hold the activity. It throws NullPointerException if the
  // module returns null.
  public static CastDelegate providesCastDelegate(AppCompatActivity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesCastDelegate(activity));
  }
}
