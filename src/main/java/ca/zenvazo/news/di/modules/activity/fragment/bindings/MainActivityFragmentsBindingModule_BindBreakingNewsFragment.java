package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for BreakingNewsFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindBreakingNewsFragment {
  private MainActivityFragmentsBindingModule_BindBreakingNewsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BreakingNewsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BreakingNewsFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface BreakingNewsFragmentSubcomponent extends AndroidInjector<BreakingNewsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BreakingNewsFragment> {}
  }
}
