/*
 * Supplies a VideoPlayerService built from the current AppCompatActivity. That single dependency
 * is resolved on each get() and handed to ActivityModule.providesVideoPlayerService through the
 * static method below.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.video.VideoPlayerService;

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
public final class ActivityModule_ProvidesVideoPlayerServiceFactory implements Factory<VideoPlayerService> {
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvidesVideoPlayerServiceFactory(
      Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public VideoPlayerService get() {
    return providesVideoPlayerService(activityProvider.get());
  }

  public static ActivityModule_ProvidesVideoPlayerServiceFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvidesVideoPlayerServiceFactory(activityProvider);
  }

  // Takes the already resolved AppCompatActivity, despite the parameter's name; a null result from
  // the module method is turned into a NullPointerException.
  public static VideoPlayerService providesVideoPlayerService(AppCompatActivity activityProvider) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesVideoPlayerService(activityProvider));
  }
}
