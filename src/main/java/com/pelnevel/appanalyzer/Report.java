package com.pelnevel.appanalyzer;

/** One kind of row in the monitor's reports, named by its type. */
public interface Report {
    String getType();
}
