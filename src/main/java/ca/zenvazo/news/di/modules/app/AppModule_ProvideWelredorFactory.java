package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import com.welredor.android.Welredor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Each get() returns a freshly configured Welredor; the Singleton scope above makes the graph
 * share one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideWelredorFactory implements Factory<Welredor> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideWelredorFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Welredor get() {
    // Every call builds and configures a new Welredor client from the current Application.
    return provideWelredor(applicationProvider.get());
  }

  public static AppModule_ProvideWelredorFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideWelredorFactory(applicationProvider);
  }

  public static Welredor provideWelredor(Application application) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.provideWelredor(application));
  }
}
