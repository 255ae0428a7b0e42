/*
 * Declares the application-wide Dagger graph. It is a @Singleton component that combines Android
 * injection support, the activity binding module and the app-level modules, and it injects NewsApp
 * through AndroidInjector. Callers can hand prebuilt module instances to the Builder before
 * build(). Any module not set there must be one Dagger can create on its own, which means it needs
 * an accessible no-argument constructor or only static bindings.
 */
package ca.zenvazo.news.di.components;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.di.modules.activity.bindings.FlavorActivityBindingModule;
import ca.zenvazo.news.di.modules.app.AppModule;
import ca.zenvazo.news.di.modules.app.FlavorRepositoryModule;
import ca.zenvazo.news.di.modules.app.FlavorStorageModule;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule;
import ca.zenvazo.news.di.modules.app.MapperModule;
import ca.zenvazo.news.di.modules.app.ProviderModule;
import ca.zenvazo.news.di.modules.app.ServiceModule;
import ca.zenvazo.news.di.modules.app.UtilsModule;
import ca.zenvazo.news.di.modules.app.ViewModelModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Component(modules = {AndroidInjectionModule.class, AndroidSupportInjectionModule.class, FlavorActivityBindingModule.class
        , AppModule.class, ProviderModule.class, UtilsModule.class, FlavorRepositoryModule.class
        , FlavorUseCaseModule.class, FlavorStorageModule.class, MapperModule.class, ViewModelModule.class, ServiceModule.class})
@Singleton
public interface AppComponent extends AndroidInjector<NewsApp> {
    // Each setter returns the Builder so calls can be chained. FlavorActivityBindingModule and
    // ViewModelModule are listed in the component but have no setter here, so Dagger always
    // supplies those two itself.
    @Component.Builder
    interface Builder {
        Builder appModule(AppModule appModule);

        Builder repositoryModule(FlavorRepositoryModule repositoryModule);

        Builder useCaseModule(FlavorUseCaseModule useCaseModule);

        Builder providerModule(ProviderModule providerModule);

        Builder storageModule(FlavorStorageModule storageModule);

        Builder utilsModule(UtilsModule utilsModule);

        Builder mapperModule(MapperModule mapperModule);

        Builder serviceModule(ServiceModule serviceModule);

        /**
         * Produces the component from the modules gathered so far. Injecting NewsApp through the
         * inherited AndroidInjector method is what hooks the activity injectors into the app.
         */
        AppComponent build();
    }
}
