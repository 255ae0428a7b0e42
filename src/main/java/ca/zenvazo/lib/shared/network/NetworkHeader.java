package ca.zenvazo.lib.shared.network;

/** A header that every request of a network config carries: a name and its value. */
public final class NetworkHeader {
    private final String name;
    private final String value;

    public NetworkHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /** Two headers are the same when their names are; a set holds one value per name. */
    @Override
    public boolean equals(Object other) {
        return other instanceof NetworkHeader && name.equals(((NetworkHeader) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
