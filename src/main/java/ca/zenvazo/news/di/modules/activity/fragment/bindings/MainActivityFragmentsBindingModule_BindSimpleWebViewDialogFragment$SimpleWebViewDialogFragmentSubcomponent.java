/*
 * Declares the Dagger Android injector for SimpleWebViewDialogFragment under the main activity's
 * fragment bindings; its nested Factory creates the injector that fills the dialog's injected
 * members.
 */
package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for ca.zenvazo.news.view.main.webview.simple.SimpleWebViewDialogFragment.
 */
public interface MainActivityFragmentsBindingModule_BindSimpleWebViewDialogFragment$SimpleWebViewDialogFragmentSubcomponent
    extends AndroidInjector<SimpleWebViewDialogFragment> {
  interface Factory extends AndroidInjector.Factory<SimpleWebViewDialogFragment> {}
}
