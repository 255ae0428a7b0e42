/*
 * Translates the remote configuration response and related feeds into domain configuration
 * entities. mapFromConfig walks the destination configuration, requires the sections and scalar
 * fields it depends on, and turns absent lists into empty ones. It then hands work to private
 * helpers for the Krux ids, the four phone and tablet menus and the home tabs, and to mapFromLocal
 * and the injected weather-city mapper. Local-section image paths are resolved against the base
 * URL supplied at construction. Chartbeat and local-section mapping drop single invalid items,
 * while menu and home-tab mapping let one bad item fail the whole call.
 */
package ca.zenvazo.news.data.mapper.config;

import ca.zenvazo.news.data.chartbeat.model.ChartbeatDataItem;
import ca.zenvazo.news.data.mapper.weather.WeatherCityMapper;
import ca.zenvazo.news.data.newsmaster.weathercities.model.WeatherCitiesDataCity;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataConfiguration;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataDestinationConfiguration;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataHomeTabItems;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataHomeTabRootItem;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataKruxConfig;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataLocalSection;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataNavMenuItem;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataNavMenuRootItem;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataRoot;
import ca.zenvazo.news.domain.common.model.TimeValue;
import ca.zenvazo.news.domain.configuration.model.ChartbeatEntity;
import ca.zenvazo.news.domain.configuration.model.ConfigEntity;
import ca.zenvazo.news.domain.configuration.model.HomeTabItemEntity;
import ca.zenvazo.news.domain.configuration.model.KruxConfigEntity;
import ca.zenvazo.news.domain.configuration.model.LocalSectionEntity;
import ca.zenvazo.news.domain.configuration.model.NavMenuEntity;
import ca.zenvazo.news.domain.configuration.model.NavMenuItemEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import static ca.zenvazo.news.domain.util.NumberHelper.nullToDefaultInt;
import static ca.zenvazo.news.domain.util.ValueHelper.nullToEmpty;
import static ca.zenvazo.news.domain.util.ValueHelper.requireNonNull;
import static ca.zenvazo.news.domain.util.ValueHelper.requireValue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

public class ConfigMapper {

    /**
     * Log tag used only by the warnings in the Chartbeat mapping.
     */
    private final String TAG = ConfigMapper.class.getSimpleName();
    /**
     * Prefix joined onto the phone and tablet image paths of local sections; blue image URLs are
     * used as received.
     */
    private final String baseUrl;
    private final WeatherCityMapper weatherCityMapper;
    private final LogUtils log;

    public ConfigMapper(String baseUrl, WeatherCityMapper weatherCityMapper, LogUtils log) {
        this.baseUrl = baseUrl;
        this.weatherCityMapper = weatherCityMapper;
        this.log = log;
    }

    /**
     * Builds the complete configuration entity. Any NullPointerException or
     * IllegalArgumentException raised while reading, parsing or checking fields is rethrown as
     * DomainEntityException. DomainEntityException thrown by a builder passes through unchanged.
     */
    public ConfigEntity mapFromConfig(ConfigDataRoot data) throws DomainEntityException {
        try {
            ConfigDataConfiguration configuration = requireNonNull(data.Configuration,
                    "Configuration cannot be null");
            ConfigDataDestinationConfiguration draw = requireNonNull(
                    configuration.DestinationConfiguration,
                    "Destination Configuration cannot be null");

            // The Krux config and the four menu roots must be present. The four lists further down
            // go through nullToEmpty instead of being required.
            ConfigDataKruxConfig kruxConfig = requireNonNull(draw.kruxConfig,
                    "Krux Config cannot be null");
            ConfigDataNavMenuRootItem navMenuPhone = requireNonNull(draw.navMenuPhone,
                    "Nav Menu Phone cannot be null");
            ConfigDataNavMenuRootItem rightMenuPhone = requireNonNull(draw.rightMenuPhone,
                    "Right Menu Phone cannot be null");
            ConfigDataNavMenuRootItem navMenuTablet = requireNonNull(draw.navMenuTablet,
                    "Nav Menu Tablet cannot be null");
            ConfigDataNavMenuRootItem rightMenuTablet = requireNonNull(draw.rightMenuTablet,
                    "Right Menu Tablet cannot be null");
            // homePageTabItems is not checked here; if it is null, reading homeTabs below throws
            // NullPointerException, which the catch wraps.
            ConfigDataHomeTabRootItem homePageTabItems = draw.homePageTabItems;

            List<String> navigationSections = nullToEmpty(draw.navigationSections);
            List<String> defaultSections = nullToEmpty(draw.defaultSections);
            List<ConfigDataLocalSection> localSections = nullToEmpty(draw.localSections);
            List<WeatherCitiesDataCity> weatherCities = nullToEmpty(draw.weatherCities);

            ConfigEntity.Builder builder = ConfigEntity.newBuilder();
            builder.withDateTime(data.DateTime.getTime());
            builder.withIsError(data.IsError);
            // Both version codes go through requireValue, and a failure surfaces through the catch
            // as DomainEntityException.
            builder.withCurrentVersionCode(requireValue(draw.currentVersionCode,
                    "Current version code cannot be null or empty"));
            builder.withMinVersionCode(requireValue(draw.minVersionCode,
                    "Min version code cannot be null or empty"));
            builder.withKruxConfig(mapFromKruxConfig(kruxConfig));
            builder.withMenuConfig(mapFromMenu(navMenuPhone, rightMenuPhone, navMenuTablet, rightMenuTablet));
            builder.withHomeTabItems(mapFrom(homePageTabItems.homeTabs));
            builder.withNavigationSections(navigationSections);
            builder.withAdUnitPhone(requireNonNull(draw.adUnitPhone));
            builder.withAdUnitTablet(requireNonNull(draw.adUnitTablet));
            builder.withAdUnitSplashPhone(requireNonNull(draw.adUnitSplashPhone));
            builder.withAdUnitSplashTablet(requireNonNull(draw.adUnitSplashTablet));
            builder.withFlingGesture(requireNonNull(draw.flingGesture));
            builder.withHockeyAppId(requireNonNull(draw.hockeyAppId));
            builder.withInterstitialPager(nullToDefaultInt(draw.interstitialPager, 0));
            builder.withInterstitialSections(nullToDefaultInt(draw.interstitialSections, 0));
            builder.withAuthenticationEnabled(requireNonNull(draw.authenticationEnabled));
            builder.withRateAppDialog(nullToDefaultInt(draw.rateAppDialog, 0));
            // splashTimeout is a numeric string in milliseconds, so "3000" becomes 3000 ms. A null
            // or non-numeric value makes Long.parseLong throw NumberFormatException, an
            // IllegalArgumentException, so the catch wraps it.
            builder.withSplashTimeout(TimeValue.newInstance(Long.parseLong(draw.splashTimeout), MILLISECONDS));
            builder.withStockQuoteDelayMessage(nullToEmpty(draw.stockQuoteDelayMessage));
            builder.withMinNumberOfTriggerEvents(nullToDefaultInt(draw.minNumberOfTriggerEvents, 0));
            builder.withMinNumberOfAppLaunches(nullToDefaultInt(draw.minNumberOfAppLaunches, 0));
            // minElapseTime is read in seconds, so "60" becomes 60 s; parse failures are handled
            // the same way as for splashTimeout.
            builder.withMinElapseTime(TimeValue.newInstance(Long.parseLong(draw.minElapseTime), SECONDS));
            // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
            // value maps to false rather than failing.
            builder.withDisablePrompt(Boolean.parseBoolean(draw.disablePrompt));
            builder.withNavigationSections(navigationSections);
            builder.withDefaultSections(defaultSections);
            // mapFromLocal drops sections that fail to build, so bad local sections never fail the
            // whole configuration.
            builder.withLocalSections(mapFromLocal(localSections));
            builder.withWeatherCities(weatherCityMapper.from(weatherCities));
            return builder.build();
        } catch (NullPointerException | IllegalArgumentException ex) {
            throw new DomainEntityException(ex);
        }
    }

    /**
     * Maps Chartbeat items one by one. An item whose entity fails to build is logged as a warning
     * and left out, so the result can be shorter than the input. A null list throws
     * NullPointerException at the loop, and this method does not catch it.
     */
    public List<ChartbeatEntity> from(List<ChartbeatDataItem> items) {
        List<ChartbeatEntity> entities = new ArrayList<>();
        for (ChartbeatDataItem item : items) {
            try {
                ChartbeatEntity.Builder builder = ChartbeatEntity.newBuilder();
                builder.withSection(item.section);
                builder.withSubSection(item.subsection);
                builder.withTitle(item.title);
                builder.withViewId(item.viewId);
                entities.add(builder.build());
            } catch (DomainEntityException ex) {
                log.w(TAG, "from: " + ex.getMessage(), ex);
            }
        }
        return entities;
    }

    /**
     * Copies the three Krux ids. A DomainEntityException from the builder propagates out of
     * mapFromConfig.
     */
    private KruxConfigEntity mapFromKruxConfig(ConfigDataKruxConfig in)
            throws DomainEntityException {
        KruxConfigEntity.Builder builder = KruxConfigEntity.newBuilder();
        builder.withKruxConfigId(in.KRUX_CONFIG_ID);
        builder.withKruxVideoCompletionId(in.KRUX_VIDEO_COMPLETION_ID);
        builder.withKruxVideoStartId(in.KRUX_VIDEO_START_ID);
        return builder.build();
    }

    /**
     * mapFromConfig has already checked that the four roots are non-null. A null item list inside
     * a root yields an empty menu.
     */
    private NavMenuEntity mapFromMenu(ConfigDataNavMenuRootItem navMenuPhone,
                                      ConfigDataNavMenuRootItem rightMenuPhone,
                                      ConfigDataNavMenuRootItem navMenuTablet,
                                      ConfigDataNavMenuRootItem rightMenuTablet) throws DomainEntityException {
        NavMenuEntity.Builder builder = NavMenuEntity.newBuilder();
        builder.withNavMenuPhone(mapFromMenuItems(navMenuPhone.item));
        builder.withRightMenuPhone(mapFromMenuItems(rightMenuPhone.item));
        builder.withNavMenuTablet(mapFromMenuItems(navMenuTablet.item));
        builder.withRightMenuTablet(mapFromMenuItems(rightMenuTablet.item));
        return builder.build();
    }

    /**
     * Maps a menu tree recursively: each item's child list goes through this same method. A null
     * list returns an empty list, which ends the recursion at the leaves, so the recursion is as
     * deep as the menu nesting in the data.
     */
    private List<NavMenuItemEntity> mapFromMenuItems(List<ConfigDataNavMenuItem> items)
            throws DomainEntityException {
        List<NavMenuItemEntity> out = new ArrayList<>();
        if (items != null){
            for (ConfigDataNavMenuItem in : items) {
                NavMenuItemEntity.Builder builder = NavMenuItemEntity.newBuilder();
                builder.withData(in.data);
                builder.withIcon(in.icon);
                builder.withTitle(in.title);
                builder.withType(in.type);
                builder.withView(in.view);
                builder.withItems(mapFromMenuItems(in.item));
                out.add(builder.build());
            }
        }
        return out;
    }

    /**
     * Null input gives an empty list. Unlike mapFromLocal, a DomainEntityException from one tab
     * aborts the whole mapping.
     */
    public List<HomeTabItemEntity> mapFrom(List<ConfigDataHomeTabItems> items)
            throws DomainEntityException {
        List<HomeTabItemEntity> out = new ArrayList<>();
        if (items!= null) {
            for (ConfigDataHomeTabItems in : items) {
                HomeTabItemEntity.Builder builder = HomeTabItemEntity.newBuilder();
                builder.withTitle(in.title);
                builder.withType(in.type);
                builder.withUrl(in.url);
                out.add(builder.build());
            }
        }
        return out;
    }

    /**
     * Null input gives an empty list. Any DomainEntityException raised while building a section,
     * including from the weather-city lookup, drops only that section.
     */
    public List<LocalSectionEntity> mapFromLocal(List<ConfigDataLocalSection> items) {
        List<LocalSectionEntity> out = new ArrayList<>();
        if (items != null) {
            for (ConfigDataLocalSection item : items) {
                try {
                    LocalSectionEntity.Builder builder = LocalSectionEntity.newBuilder();
                    builder.withCity(item.city);
                    // Only the phone and tablet images get the base URL prefix: with baseUrl "B"
                    // and imageUrl "/a.png" the stored value is "B/a.png".
                    builder.withImageUrl(baseUrl + item.imageUrl);
                    builder.withTabletImageUrl(baseUrl + item.tabletImageUrl);
                    builder.withBlueImageUrl(item.blueImageUrl);
                    builder.withWeatherCity(weatherCityMapper.from(item.weatherCityId, item.weatherCityName));
                    out.add(builder.build());
                } catch (DomainEntityException ignored) {
                    // invalid sections are skipped
                }
            }
        }
        return out;
    }
}
