// Stand-in for the header-bidding SDK's initialisation status (not served by the registry).
package org.prebid.mobile.api.data;

public enum InitializationStatus {
    SUCCEEDED, SERVER_STATUS_WARNING, FAILED;

    private String description;

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
