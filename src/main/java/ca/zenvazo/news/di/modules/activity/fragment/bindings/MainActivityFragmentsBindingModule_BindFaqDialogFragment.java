package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.more.faq.FaqDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for FaqDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindFaqDialogFragment {
  private MainActivityFragmentsBindingModule_BindFaqDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FaqDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FaqDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface FaqDialogFragmentSubcomponent extends AndroidInjector<FaqDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FaqDialogFragment> {}
  }
}
