package com.evrinor.mobile.akamaihelperlibrary;

/**
 * The identity service's base address and the paths of its calls. The base comes from the setting
 * "akamai.baseUrl" (system property), which points it at this machine by default.
 */
public enum AkamaiConstants
{
    AKAMAI_BASE_URL(System.getProperty("akamai.baseUrl", "http://localhost:8765/akamai/")),
    INIT("/init"),
    IDENTITY("/identity"),
    RESOURCE_ACCESS("/resource-access/"),
    SLO("/slo");

    private final String value;

    AkamaiConstants(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
