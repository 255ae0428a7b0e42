/*
 * Declares a bindable network-state source and the three connection kinds it tells apart.
 */
package ca.zenvazo.news.domain.provider;

public interface NetworkStateProvider {

    enum NetworkConnectionType {
        DISCONNECTED,
        WIFI,
        MOBILE
    }

    void bind();
}
