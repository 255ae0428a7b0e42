package ca.zenvazo.news.service;

/** Navigation Service that should be implemented by all flavors. */
public interface FlavorNavigationService extends NavigationService {

    /** Show the select city onboarding. */
    void showSelectCityOnboarding(final boolean startFromSplash);
}
