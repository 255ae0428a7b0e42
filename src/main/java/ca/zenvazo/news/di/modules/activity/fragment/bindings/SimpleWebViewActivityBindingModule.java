/*
 * Binds SimpleWebViewActivity as BaseActivity, so anything in its graph that asks for a
 * BaseActivity receives this activity.
 */
package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.view.base.BaseActivity;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SimpleWebViewActivityBindingModule {
  @Binds
  abstract BaseActivity bindBaseActivity(SimpleWebViewActivity simpleWebViewActivity);
}
