/*
 * Declares the Dagger Android injector for PreferencesFragment under the main activity's fragment
 * bindings; its nested Factory creates the injector that fills the fragment's members.
 */
package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.view.main.more.preferences.PreferencesFragment;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for ca.zenvazo.news.view.main.more.preferences.PreferencesFragment.
 */
public interface MainActivityFragmentsBindingModule_BindPreferencesFragment$PreferencesFragmentSubcomponent
    extends AndroidInjector<PreferencesFragment> {
  interface Factory extends AndroidInjector.Factory<PreferencesFragment> {}
}
