package ca.zenvazo.news.di.modules.activity.bindings;

import ca.zenvazo.news.di.modules.activity.ActivityModule;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.SimpleWebViewActivityBindingModule;
import ca.zenvazo.news.di.scopes.PerActivity;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which tells Dagger how to create the injector for {@link SimpleWebViewActivity}.
 */
@Module(subcomponents = ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindSimpleWebViewActivity {
    /**
     * Never instantiated. Without the ClassKey entry below, injecting SimpleWebViewActivity fails
     * at runtime because no injector factory is found for its class.
     */
    private ActivityBindingModule_BindSimpleWebViewActivity(){

    }

    // Add this line below for each new Activity in the app.
    @Binds
    @IntoMap
    @ClassKey(SimpleWebViewActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SimpleWebViewActivitySubcomponent.Factory factory);

    // Add @Subcomponent and @subcomponent, @Subcomponent.Factory for each Activity in the app.
    @PerActivity
    @Subcomponent(
            modules = {
                    ActivityModule.class,
                    SimpleWebViewActivityBindingModule.class //Bind in each Activity the required fragments
            }
    )
    public interface SimpleWebViewActivitySubcomponent extends AndroidInjector<SimpleWebViewActivity> {

        // create receives the SimpleWebViewActivity instance and binds it, so modules in this
        // subcomponent can inject that activity.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SimpleWebViewActivity>{}
    }

}
