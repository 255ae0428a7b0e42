package com.pelnevel.appanalyzer;

/** Hears the stored measurements of a time range, or how many of them were deleted. */
public interface DataListener {
    void onData(String data, long start, long end);

    void onDataDeleted(int deletedRows, long start, long end);
}
