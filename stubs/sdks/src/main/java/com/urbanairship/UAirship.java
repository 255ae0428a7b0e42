// Stand-in for the push-messaging SDK (not served by the registry). Push services aren't rebuilt:
// no channel is ever registered, so the channel id stays null.
package com.urbanairship;

public final class UAirship {
    private static final UAirship INSTANCE = new UAirship();
    private final Channel channel = new Channel();

    private UAirship() {}

    public static UAirship shared() { return INSTANCE; }

    public Channel getChannel() { return channel; }

    public static final class Channel {
        public String getId() { return null; }
    }
}
