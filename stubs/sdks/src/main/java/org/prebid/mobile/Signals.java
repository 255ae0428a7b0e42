// Stand-in for the header-bidding SDK's signal values (not served by the registry).
package org.prebid.mobile;

public final class Signals {
    private Signals() {}

    public enum Api {
        VPAID_1(1), VPAID_2(2), MRAID_1(3), ORMMA(4), MRAID_2(5), MRAID_3(6), OMID_1(7);

        private final int value;

        Api(int value) { this.value = value; }

        public int getValue() { return value; }
    }
}
