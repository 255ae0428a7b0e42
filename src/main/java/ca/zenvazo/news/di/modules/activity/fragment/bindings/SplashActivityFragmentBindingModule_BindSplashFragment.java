/*
 * Connects SplashFragment to dagger.android injection. A child subcomponent, scoped @PerFragment,
 * is created for each injected SplashFragment, and its Factory is placed in the class-keyed
 * injector map.
 */
package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.splash.SplashFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.class)
public abstract class SplashActivityFragmentBindingModule_BindSplashFragment {
  private SplashActivityFragmentBindingModule_BindSplashFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SplashFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SplashFragment> {}
  }
}
