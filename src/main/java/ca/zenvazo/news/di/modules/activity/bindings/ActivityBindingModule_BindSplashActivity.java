/*
 * Registers SplashActivity with dagger.android by declaring a subcomponent and binding its factory
 * into the map of injector factories, keyed by activity class. That subcomponent builds the
 * activity's graph from ActivityModule plus SplashActivityFragmentBindingModule.
 */
package ca.zenvazo.news.di.modules.activity.bindings;

import ca.zenvazo.news.di.modules.activity.ActivityModule;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.SplashActivityFragmentBindingModule;
import ca.zenvazo.news.di.scopes.PerActivity;
import ca.zenvazo.news.view.splash.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSplashActivity {

    private ActivityBindingModule_BindSplashActivity() {
    }

    //Add this line below for each new activity in our app.
    //ToDo: create also the new activity subcomponent and bindings module.
    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SplashActivitySubcomponent.Factory factory);

    /**
     * PerActivity ties scoped bindings to one subcomponent instance, so each injected
     * SplashActivity gets its own set.
     */
    @PerActivity
    @Subcomponent(modules = {ActivityModule.class, SplashActivityFragmentBindingModule.class})
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashActivity>{}
    }
}
