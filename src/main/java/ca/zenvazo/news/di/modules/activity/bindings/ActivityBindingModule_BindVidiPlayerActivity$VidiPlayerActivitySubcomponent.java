/*
 * Declares the Dagger Android injector for VidiPlayerActivity; its nested Factory creates the
 * injector that fills a player activity's injected members.
 */
package ca.zenvazo.news.di.modules.activity.bindings;

import ca.zenvazo.news.vidi.VidiPlayerActivity;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for ca.zenvazo.news.vidi.VidiPlayerActivity.
 */
public interface ActivityBindingModule_BindVidiPlayerActivity$VidiPlayerActivitySubcomponent
    extends AndroidInjector<VidiPlayerActivity> {
  interface Factory extends AndroidInjector.Factory<VidiPlayerActivity> {}
}
