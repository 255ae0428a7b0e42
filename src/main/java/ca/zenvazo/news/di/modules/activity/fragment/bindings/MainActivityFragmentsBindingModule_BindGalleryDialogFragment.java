package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.gallery.GalleryDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for GalleryDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindGalleryDialogFragment {
  private MainActivityFragmentsBindingModule_BindGalleryDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(GalleryDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GalleryDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface GalleryDialogFragmentSubcomponent extends AndroidInjector<GalleryDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<GalleryDialogFragment> {}
  }
}
