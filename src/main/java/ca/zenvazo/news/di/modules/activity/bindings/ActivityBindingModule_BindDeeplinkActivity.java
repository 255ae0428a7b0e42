package ca.zenvazo.news.di.modules.activity.bindings;

import ca.zenvazo.news.di.modules.activity.ActivityModule;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.DeeplinkActivityBindingModule;
import ca.zenvazo.news.di.scopes.PerActivity;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which tells Dagger how to create the injector for {@link DeeplinkActivity}.
 */
@Module(subcomponents = ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindDeeplinkActivity {

    /**
     * Never instantiated. Dagger only reads the abstract binding below, which puts this
     * subcomponent's factory into the class-keyed injector map so AndroidInjection can find it for
     * DeeplinkActivity.
     */
    private ActivityBindingModule_BindDeeplinkActivity() {
    }

    //Add this line below for each new activity in our app.
    //ToDo: create also the new activity subcomponent and bindings module.
    @Binds
    @IntoMap
    @ClassKey(DeeplinkActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            DeeplinkActivitySubcomponent.Factory factory);

    /**
     * PerActivity bindings from ActivityModule live as long as this subcomponent, with one per
     * injected DeeplinkActivity.
     */
    @PerActivity
    @Subcomponent(modules = {ActivityModule.class, DeeplinkActivityBindingModule.class})
    public interface DeeplinkActivitySubcomponent extends AndroidInjector<DeeplinkActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DeeplinkActivity>{}
    }
}
