/*
 * Declares the Dagger Android injector for AkamaiWebAuthDialogFragment under the main activity's
 * fragment bindings; its nested Factory creates the injector that fills the dialog's injected
 * members.
 */
package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.service.authentication.akamai.AkamaiWebAuthDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for ca.zenvazo.news.service.authentication.akamai.AkamaiWebAuthDialogFragment.
 */
public interface MainActivityFragmentsBindingModule_BindAkamaiWebAuthDialog$AkamaiWebAuthDialogFragmentSubcomponent
    extends AndroidInjector<AkamaiWebAuthDialogFragment> {
  interface Factory extends AndroidInjector.Factory<AkamaiWebAuthDialogFragment> {}
}
