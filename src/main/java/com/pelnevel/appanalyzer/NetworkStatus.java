package com.pelnevel.appanalyzer;

/** The listener hub's record of the current network; the hub keeps one from its start. */
public class NetworkStatus {
}
