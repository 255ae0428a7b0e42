package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for MyFeedFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindMyFeedFragment {
  private MainActivityFragmentsBindingModule_BindMyFeedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MyFeedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyFeedFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface MyFeedFragmentSubcomponent extends AndroidInjector<MyFeedFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MyFeedFragment> {}
  }
}
