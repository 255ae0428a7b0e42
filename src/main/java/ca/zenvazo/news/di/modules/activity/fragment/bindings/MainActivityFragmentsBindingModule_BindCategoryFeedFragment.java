package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for CategoryFeedFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindCategoryFeedFragment {
  private MainActivityFragmentsBindingModule_BindCategoryFeedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CategoryFeedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CategoryFeedFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface CategoryFeedFragmentSubcomponent extends AndroidInjector<CategoryFeedFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CategoryFeedFragment> {}
  }
}
