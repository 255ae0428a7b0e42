package com.pelnevel.appanalyzer;

/** Hears the echoes of the background latency probe as they go out and come back. */
public interface IndependentEchoListener {
    void onEchoSent(Echo echo);

    void onEchoReceived(Echo echo);
}
