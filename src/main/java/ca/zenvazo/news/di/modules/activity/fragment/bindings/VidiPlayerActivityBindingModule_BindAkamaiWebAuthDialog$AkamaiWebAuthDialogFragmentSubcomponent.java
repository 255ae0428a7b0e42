/*
 * Declares a second injector for AkamaiWebAuthDialogFragment, this one under the video player
 * activity's bindings, so the same dialog can be injected inside either activity.
 */
package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.service.authentication.akamai.AkamaiWebAuthDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for ca.zenvazo.news.service.authentication.akamai.AkamaiWebAuthDialogFragment.
 */
public interface VidiPlayerActivityBindingModule_BindAkamaiWebAuthDialog$AkamaiWebAuthDialogFragmentSubcomponent
    extends AndroidInjector<AkamaiWebAuthDialogFragment> {
  interface Factory extends AndroidInjector.Factory<AkamaiWebAuthDialogFragment> {}
}
