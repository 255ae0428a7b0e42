package com.iab.omid.library.mirego.adsession;

import android.view.View;

import com.iab.omid.library.mirego.Omid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * One measured ad: it is started once, watches its ad view, records the events its AdEvents and
 * MediaEvents send, and ends with finish(), after which nothing more is recorded.
 */
public final class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final String adSessionId = UUID.randomUUID().toString();
    private final List<String> events = new ArrayList<>();
    private WeakReference<View> adView = new WeakReference<>(null);
    private boolean started;
    private boolean finished;
    private boolean hasAdEvents;
    private boolean hasMediaEvents;
    private boolean impressionOccurred;
    private boolean loaded;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!Omid.isActive()) throw new IllegalStateException("Method called before OM SDK activation");
        if (configuration == null) throw new IllegalArgumentException("AdSessionConfiguration is null");
        if (context == null) throw new IllegalArgumentException("AdSessionContext is null");
        return new AdSession(configuration, context);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public AdSessionConfiguration getConfiguration() {
        return configuration;
    }

    public AdSessionContext getContext() {
        return context;
    }

    public void registerAdView(View view) {
        if (finished) return;
        adView = new WeakReference<>(view);
    }

    public View getAdView() {
        return adView.get();
    }

    public void start() {
        if (started || finished) return;
        started = true;
        record("sessionStart");
    }

    public void finish() {
        if (finished) return;
        if (started) record("sessionFinish");
        finished = true;
        adView.clear();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<String> getEvents() {
        return Collections.unmodifiableList(events);
    }

    void attachAdEvents() {
        if (finished) throw new IllegalStateException("AdSession is finished");
        if (hasAdEvents) throw new IllegalStateException("AdEvents already exists for AdSession");
        hasAdEvents = true;
    }

    /** Media events are made once, before the session starts, and only when the native side owns them. */
    public void attachMediaEvents() {
        if (finished) throw new IllegalStateException("AdSession is finished");
        if (started) throw new IllegalStateException("AdSession is started");
        if (!configuration.isNativeMediaEventsOwner()) throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        if (hasMediaEvents) throw new IllegalStateException("MediaEvents already exists for AdSession");
        hasMediaEvents = true;
    }

    void impression() {
        checkRunning();
        if (!configuration.isNativeImpressionOwner()) throw new IllegalStateException("Impression event is not owned by this AdSession");
        if (impressionOccurred) throw new IllegalStateException("Impression event can only be sent once");
        impressionOccurred = true;
        record("impression");
    }

    void loaded(String properties) {
        checkRunning();
        if (loaded) throw new IllegalStateException("Loaded event can only be sent once");
        loaded = true;
        record("loaded" + (properties == null ? "" : " " + properties));
    }

    /** Records a media event; media events are sent only between start and finish. */
    public void mediaEvent(String event) {
        checkRunning();
        record(event);
    }

    private void checkRunning() {
        if (!started) throw new IllegalStateException("AdSession is not started");
        if (finished) throw new IllegalStateException("AdSession is finished");
    }

    private void record(String event) {
        events.add(event);
        Omid.updateLastActivity();
    }
}
