package ca.zenvazo.news.di.modules.activity.bindings;

import ca.zenvazo.news.di.modules.activity.ActivityModule;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.OnboardingActivityFragmentsBindingModule;
import ca.zenvazo.news.di.scopes.PerActivity;
import ca.zenvazo.news.view.onboarding.OnboardingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which tells Dagger how to create the injector for {@link OnboardingActivity}.
 */
@Module(subcomponents = ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindOnboardingActivity {

    /**
     * Never instantiated. The binding below is what lets AndroidInjection find an injector for
     * OnboardingActivity; without it, injection fails at runtime.
     */
    private ActivityBindingModule_BindOnboardingActivity() {
    }

    //Add this line below for each new activity in our app.
    //ToDo: create also the new activity subcomponent and bindings module.
    @Binds
    @IntoMap
    @ClassKey(OnboardingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            OnboardingActivitySubcomponent.Factory factory);

    /**
     * Each OnboardingActivity gets its own subcomponent, so its PerActivity objects are not shared
     * with other activities.
     */
    @PerActivity
    @Subcomponent(modules = {ActivityModule.class, OnboardingActivityFragmentsBindingModule.class})
    public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
        // create receives the activity instance and binds it inside the subcomponent.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OnboardingActivity>{}
    }
}
