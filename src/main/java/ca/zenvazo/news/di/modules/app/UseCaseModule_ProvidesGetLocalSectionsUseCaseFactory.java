/*
 * Supplies a GetLocalSectionsUseCase whose only input is a LogUtils. get() takes the logger from
 * its provider and delegates to the static providesGetLocalSectionsUseCase, which calls the module
 * method of the same name. No value is kept between calls, so each get() returns the module's
 * fresh result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetLocalSectionsUseCaseFactory implements Factory<GetLocalSectionsUseCase> {
  private final UseCaseModule module;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetLocalSectionsUseCaseFactory(UseCaseModule module,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public GetLocalSectionsUseCase get() {
    return providesGetLocalSectionsUseCase(module, logProvider.get());
  }

  public static UseCaseModule_ProvidesGetLocalSectionsUseCaseFactory create(UseCaseModule module,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetLocalSectionsUseCaseFactory(module, logProvider);
  }

  public static GetLocalSectionsUseCase providesGetLocalSectionsUseCase(UseCaseModule instance,
      LogUtils log) {
    // A null result from the module is rejected with a NullPointerException, so callers can rely
    // on getting a non-null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesGetLocalSectionsUseCase(log));
  }
}
