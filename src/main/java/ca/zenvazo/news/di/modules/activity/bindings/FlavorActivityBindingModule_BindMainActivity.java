package ca.zenvazo.news.di.modules.activity.bindings;

import ca.zenvazo.news.di.modules.activity.ActivityModule;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.FlavorMainActivityFragmentsBindingModule;
import ca.zenvazo.news.di.scopes.PerActivity;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

// Tell Dagger how to create the injector for FlavorMainActivity.
@Module(subcomponents = FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent.class)
public abstract class FlavorActivityBindingModule_BindMainActivity {
    /**
     * Never instantiated. The map entry below is keyed by FlavorMainActivity exactly, and lookup
     * uses the instance's own class, so a subclass would need its own entry.
     */
    private FlavorActivityBindingModule_BindMainActivity(){

    }

    // Add this line below for each new Activity in the app.
    @Binds
    @IntoMap
    @ClassKey(FlavorMainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            FlavorMainActivitySubcomponent.Factory factory);

    // Add @Subcomponent and @subcomponent, @Subcomponent.Factory for each Activity in the app.
    @PerActivity
    @Subcomponent(
            modules = {
                    ActivityModule.class,
                    FlavorMainActivityFragmentsBindingModule.class //Bind in each Activity the required fragments
            }
    )
    public interface FlavorMainActivitySubcomponent extends AndroidInjector<FlavorMainActivity> {

        // The FlavorMainActivity passed to create is bound inside this PerActivity subcomponent,
        // alongside the fragment bindings module.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FlavorMainActivity>{}
    }
}
