/*
 * Declares the Dagger Android injector for DebugActivity; its nested Factory creates the injector
 * that fills an activity instance's injected members.
 */
package ca.zenvazo.news.di.modules.activity.bindings;

import ca.zenvazo.news.debug.DebugActivity;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent for ca.zenvazo.news.debug.DebugActivity.
 */
public interface ActivityBindingModule_BindDebugActivity$DebugActivitySubcomponent
    extends AndroidInjector<DebugActivity> {
  interface Factory extends AndroidInjector.Factory<DebugActivity> {}
}
