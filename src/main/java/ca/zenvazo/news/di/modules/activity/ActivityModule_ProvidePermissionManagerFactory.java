/*
 * Supplies PermissionManager from a provider of the activity. get() resolves the activity and
 * hands it to the static method, which calls ActivityModule.providePermissionManager and throws if
 * the result is null. The scope appears only in metadata, so each get() here returns a new
 * manager.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.util.PermissionManager;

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
public final class ActivityModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  // Resolved once per get() call, not when the factory is constructed.
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvidePermissionManagerFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PermissionManager get() {
    return providePermissionManager(activityProvider.get());
  }

  public static ActivityModule_ProvidePermissionManagerFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvidePermissionManagerFactory(activityProvider);
  }

  // Can be called directly with an activity that is already resolved. It applies the same null
  // check as get().
  public static PermissionManager providePermissionManager(AppCompatActivity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providePermissionManager(activity));
  }
}
