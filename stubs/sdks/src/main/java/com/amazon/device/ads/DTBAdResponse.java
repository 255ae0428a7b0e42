// Stand-in for the publisher-services ad SDK's bid response (not served by the registry).
package com.amazon.device.ads;

import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    private final Map<String, List<String>> renderingMap;

    public DTBAdResponse(Map<String, List<String>> renderingMap) { this.renderingMap = renderingMap; }

    /** The targeting keys and values of the bid. */
    public Map<String, List<String>> getRenderingMap() { return renderingMap; }
}
