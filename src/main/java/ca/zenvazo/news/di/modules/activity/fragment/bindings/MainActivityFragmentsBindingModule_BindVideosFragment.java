package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.home.videos.VideoFeedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for VideoFeedFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindVideosFragment {
  private MainActivityFragmentsBindingModule_BindVideosFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VideoFeedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VideoFeedFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface VideoFeedFragmentSubcomponent extends AndroidInjector<VideoFeedFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VideoFeedFragment> {}
  }
}
