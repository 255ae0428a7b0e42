package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for SimpleWebViewFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindSimpleWebViewFragment.SimpleWebViewFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindSimpleWebViewFragment {
  private MainActivityFragmentsBindingModule_BindSimpleWebViewFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SimpleWebViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SimpleWebViewFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface SimpleWebViewFragmentSubcomponent extends AndroidInjector<SimpleWebViewFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SimpleWebViewFragment> {}
  }
}
