/*
 * Supplies ImageProvider by resolving the activity, scheduler and logger providers on each get().
 * They are passed to ActivityModule.providesImageProvider, which builds the Glide-backed provider,
 * and a null result is rejected. The scope is only named in metadata, so every get() on this
 * factory produces a new image provider.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;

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
public final class ActivityModule_ProvidesImageProviderFactory implements Factory<ImageProvider> {
  // All three providers are stored unresolved. create() can therefore build the factory before any
  // activity exists.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LogUtils> logProvider;

  public ActivityModule_ProvidesImageProviderFactory(Provider<AppCompatActivity> activityProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<LogUtils> logProvider) {
    this.activityProvider = activityProvider;
    this.schedulerProvider = schedulerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ImageProvider get() {
    // The arguments must match the module signature order: activity, scheduler, logger. Java
    // resolves them in that order on each call.
    return providesImageProvider(activityProvider.get(), schedulerProvider.get(), logProvider.get());
  }

  public static ActivityModule_ProvidesImageProviderFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<LogUtils> logProvider) {
    return new ActivityModule_ProvidesImageProviderFactory(activityProvider, schedulerProvider, logProvider);
  }

  // Static form for callers that already hold resolved values. It throws NullPointerException if
  // the module returns null.
  public static ImageProvider providesImageProvider(AppCompatActivity activity,
      SchedulerProvider schedulerProvider, LogUtils log) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesImageProvider(activity, schedulerProvider, log));
  }
}
