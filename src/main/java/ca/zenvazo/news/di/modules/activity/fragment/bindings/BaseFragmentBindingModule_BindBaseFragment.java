package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.base.BaseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for BaseFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.class)
public abstract class BaseFragmentBindingModule_BindBaseFragment {
  private BaseFragmentBindingModule_BindBaseFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BaseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BaseFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface BaseFragmentSubcomponent extends AndroidInjector<BaseFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BaseFragment> {}
  }
}
