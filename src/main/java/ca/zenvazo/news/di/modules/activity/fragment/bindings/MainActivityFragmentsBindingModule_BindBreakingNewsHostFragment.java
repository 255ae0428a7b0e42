package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for BreakingNewsHostFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment {
  private MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BreakingNewsHostFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BreakingNewsHostFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface BreakingNewsHostFragmentSubcomponent extends AndroidInjector<BreakingNewsHostFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BreakingNewsHostFragment> {}
  }
}
