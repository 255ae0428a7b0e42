/*
 * Supplies a StockPlacementOnMyFeedService by calling the static
 * ActivityModule.providesStockPlacementOnMyFeed, which needs no inputs, so a single shared factory
 * object serves every request.
 */
package ca.zenvazo.news.di.modules.activity;

import ca.zenvazo.news.domain.service.StockPlacementOnMyFeedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesStockPlacementOnMyFeedFactory
    implements Factory<StockPlacementOnMyFeedService> {
  @Override
  public StockPlacementOnMyFeedService get() {
    return providesStockPlacementOnMyFeed();
  }

  public static ActivityModule_ProvidesStockPlacementOnMyFeedFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StockPlacementOnMyFeedService providesStockPlacementOnMyFeed() {
    return Preconditions.checkNotNull(
        ActivityModule.providesStockPlacementOnMyFeed(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder idiom: the JVM initializes INSTANCE the first time create() touches this class,
   * giving one factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ActivityModule_ProvidesStockPlacementOnMyFeedFactory INSTANCE =
        new ActivityModule_ProvidesStockPlacementOnMyFeedFactory();
  }
}
