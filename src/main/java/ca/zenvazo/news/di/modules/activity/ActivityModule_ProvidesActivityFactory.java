/*
 * Provides the AppCompatActivity binding. It resolves the BaseActivity provider and passes the
 * result through ActivityModule.providesActivity, which returns that same object. Because of the
 * null check, a null activity fails here with NullPointerException instead of later inside a
 * dependent provider.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.view.base.BaseActivity;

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
public final class ActivityModule_ProvidesActivityFactory implements Factory<AppCompatActivity> {
  private final Provider<BaseActivity> activityProvider;

  public ActivityModule_ProvidesActivityFactory(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppCompatActivity get() {
    // Each call resolves the BaseActivity provider again. This factory adds no caching of its own.
    return providesActivity(activityProvider.get());
  }

  public static ActivityModule_ProvidesActivityFactory create(Provider<BaseActivity> activityProvider) {
    return new ActivityModule_ProvidesActivityFactory(activityProvider);
  }

  // Usable with an already resolved activity. Its result is the same BaseActivity reference under
  // the wider type.
  public static AppCompatActivity providesActivity(BaseActivity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesActivity(activity));
  }
}
