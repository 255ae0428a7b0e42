/*
 * Contract that answers screen orientation and tablet-size questions and reports screen width and
 * height.
 */
package ca.zenvazo.news.domain.provider;

public interface DeviceInfoProvider
{
	boolean isPortrait();
	boolean isTablet();
	boolean isLandscapeTablet();
	boolean isPortraitTablet();
	boolean isTabletLarge();

	int getScreenWidth();
	int getScreenHeight();
}
