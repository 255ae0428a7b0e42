// Stand-in for the header-bidding SDK's size-search error (not served by the registry).
package org.prebid.mobile.addendum;

public final class PbFindSizeError {
    private final String description;

    public PbFindSizeError(String description) { this.description = description; }

    public String getDescription() { return description; }

    @Override
    public String toString() { return description; }
}
