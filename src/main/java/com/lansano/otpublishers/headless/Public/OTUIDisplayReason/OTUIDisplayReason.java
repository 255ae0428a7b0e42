package com.lansano.otpublishers.headless.Public.OTUIDisplayReason;

/**
 * Why the consent SDK shows one of its screens: a code and a description.
 */
public class OTUIDisplayReason {
    private final int responseCode;
    private final String description;

    public OTUIDisplayReason(int responseCode, String description) {
        this.responseCode = responseCode;
        this.description = description;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "OTUIDisplayReason{responseCode=" + responseCode + ", description='" + description + "'}";
    }
}
