/*
 * Fills the injectable fields of a DebugPanelFragment from eleven providers that are held since
 * construction. Nothing is fetched until injectMembers runs, and it then asks each provider for a
 * value in turn. The nine fields declared higher in the class hierarchy are set first, through the
 * dialog-fragment and base-fragment injectors. The fragment's own breaking-news storage and
 * navigation-service fields follow, through the static inject methods. Those static methods write
 * one field each and can be called on their own.
 */
package ca.zenvazo.news.view.main.debugpanel;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;

import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DebugPanelFragment_MembersInjector implements MembersInjector<DebugPanelFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FlavorNavigationService> mNavigationServiceProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<BrandConfigUtil> mBrandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> mDeviceInfoProvider;

  private final Provider<ImageProvider> mImageProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AdService> mAdServiceProvider;

  private final Provider<LogUtils> mLogProvider;

  private final Provider<BreakingNewsLocalStorage> breakingNewsLocalStorageProvider;

  /**
   * This is a second provider of the same type as mNavigationServiceProvider. That one fills the
   * inherited field and this one fills the fragment's own navigationService field, and each is
   * asked separately for its value.
   */
  private final Provider<FlavorNavigationService> navigationServiceProvider;

  public DebugPanelFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<BreakingNewsLocalStorage> breakingNewsLocalStorageProvider,
      Provider<FlavorNavigationService> navigationServiceProvider) {
    // Providers are stored without any check, so a null one is noticed only when injectMembers
    // calls get() on it.
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNavigationServiceProvider = mNavigationServiceProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mBrandConfigUtilProvider = mBrandConfigUtilProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mImageProvider = mImageProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mAdServiceProvider = mAdServiceProvider;
    this.mLogProvider = mLogProvider;
    this.breakingNewsLocalStorageProvider = breakingNewsLocalStorageProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<DebugPanelFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FlavorNavigationService> mNavigationServiceProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<BrandConfigUtil> mBrandConfigUtilProvider,
      Provider<DeviceInfoProvider> mDeviceInfoProvider, Provider<ImageProvider> mImageProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AdService> mAdServiceProvider, Provider<LogUtils> mLogProvider,
      Provider<BreakingNewsLocalStorage> breakingNewsLocalStorageProvider,
      Provider<FlavorNavigationService> navigationServiceProvider) {
    // Arguments are passed by position. mNavigationServiceProvider and navigationServiceProvider
    // share a type, so swapping them here or in a caller still compiles but sends each value to
    // the other field.
    return new DebugPanelFragment_MembersInjector(androidInjectorProvider, mNavigationServiceProvider, mSchedulerProvider, mBrandConfigUtilProvider, mDeviceInfoProvider, mImageProvider, mAnalyticsServiceProvider, mAdServiceProvider, mLogProvider, breakingNewsLocalStorageProvider, navigationServiceProvider);
  }

  @Override
  public void injectMembers(DebugPanelFragment instance) {
    // Inherited fields are written before the fragment's own. If a get() throws partway, the
    // fields already written stay set and the later ones are left as they were.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMNavigationService(instance, mNavigationServiceProvider.get());
    BaseFragment_MembersInjector.injectMSchedulerProvider(instance, mSchedulerProvider.get());
    BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, mBrandConfigUtilProvider.get());
    BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, mDeviceInfoProvider.get());
    BaseFragment_MembersInjector.injectMImageProvider(instance, mImageProvider.get());
    BaseFragment_MembersInjector.injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    BaseFragment_MembersInjector.injectMAdService(instance, mAdServiceProvider.get());
    BaseFragment_MembersInjector.injectMLog(instance, mLogProvider.get());
    injectBreakingNewsLocalStorage(instance, breakingNewsLocalStorageProvider.get());
    // get() is called on a navigation-service binding a second time here, separately from the call
    // for the inherited field above. Whether both fields end up holding the same object depends on
    // how that binding is scoped.
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  /**
   * The annotation names the exact field this method writes. Because the field is assigned from
   * this class, DebugPanelFragment must keep it non-private and under this name.
   */
  @InjectedFieldSignature("ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment.breakingNewsLocalStorage")
  public static void injectBreakingNewsLocalStorage(DebugPanelFragment instance,
      BreakingNewsLocalStorage breakingNewsLocalStorage) {
    instance.breakingNewsLocalStorage = breakingNewsLocalStorage;
  }

  @InjectedFieldSignature("ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment.navigationService")
  public static void injectNavigationService(DebugPanelFragment instance,
      FlavorNavigationService navigationService) {
    // Stores whatever is passed, null included, and leaves alone the field set by
    // BaseFragment_MembersInjector.injectMNavigationService.
    instance.navigationService = navigationService;
  }
}
