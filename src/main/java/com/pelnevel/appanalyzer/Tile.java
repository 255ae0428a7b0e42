package com.pelnevel.appanalyzer;

/**
 * Slippy-map tile at a fixed fractional zoom of 17.5, so n = 2^17.5 ≈ 185363.8 tiles per axis.
 */
public class Tile {
    // Tile id == (x,y) packed into a long, with format XXXX XXXX YYYY YYYY,
    // where X is tile x-coordinate and Y is tile y-coordinate.

    public long tileId;
    public double lat;
    public double lng;
    public int tileX;
    public int tileY;

    /**
     * lat/lng become the tile's approximate centre, not any original point.
     */
    public Tile(long tileId) {
        this.tileId = tileId;

        // Unpack tile id into tile (x,y) and calculate tile's approximate lat-lng location.
        updateBounds();
    }

    public Tile(String tileId) {
        this.tileId = Long.parseLong(tileId);

        // Unpack tile id into tile (x,y) and calculate tile's approximate lat-lng location.
        updateBounds();
    }

    /**
     * lat/lng keep the exact given point rather than the tile centre.
     */
    public Tile(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;

        // Pack lat-lng location into tile (x,y), and tile id.
        updateFromLatLng();
    }

    public Tile(long tileId, double lat, double lng) {
        this.tileId = tileId;
        this.lat = lat;
        this.lng = lng;

        // Unpack tile id into tile (x,y).
        unpackTileId();
    }

    /**
     * Use the default zoom for ids given to Tile. Its decoding always assumes 17.5.
     */
    public static long calculateTileId(double lat, double lng) {
        return calculateTileId(lat, lng, 17.5);
    }

    public Tile(int x, int y) {
        tileX = x;
        tileY = y;
        tileId = packTileId();

        // Calculate tile's approximate lat-lng location.
        updateBounds();
    }

    public static long calculateTileId(double lat, double lng, double zoom) {
        // Trivial conversion from lat-lng to tile (x,y), and conversion
        // into the tile id value.
        int x, y;
        double latRad = Math.toRadians(lat);
        double n = Math.pow(2, zoom);
        // Example: lat 0, lng 0 gives x = y = floor(n/2) = 92681, id (92681 << 32) | 92681. y
        // grows southward.
        x = (int) Math.floor((lng+180) / 360 * n);
        y = (int) Math.floor((1 - Math.log(Math.tan(latRad) + 1/Math.cos(latRad)) / Math.PI) / 2 * n);
        return (((long)x) << 32) | y;
    }

    // Approximation of tile bounds.
    public final void updateBounds() {
        // As tile position is in x,y we have to convert that back to lat-lng
        unpackTileId();

        double mapSizeWhenZoomedA = Math.pow(2, 17.5);
        double[] tileNW = tileCorners(tileX, tileY, mapSizeWhenZoomedA);
        // A tile spans from its own corner to the next tile's corner, so the SE corner is tile
        // (x+1, y+1)'s NW corner.
        double[] tileSE = tileCorners(tileX+1, tileY+1, mapSizeWhenZoomedA);

        // tileNW[0] ~ tileSE[0] ~ lat of tile
        // tileNW[1] ~ tileSE[1] ~ lng of tile

        lat = tileSE[0]-((tileSE[0]-tileNW[0])/2D); // Approx
        lng = tileSE[1]-((tileSE[1]-tileNW[1])/2D);
    }

    /**
     * Returns {lat, lng} in that order.
     */
    public final double[] tileCorners(int tileX, int tileY, double mapSizeWhenZoomed) {
        double[] retVals = new double[2];
        retVals[1] = tileX / mapSizeWhenZoomed * 360D - 180D; // lng of tile
        retVals[0] = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * tileY / mapSizeWhenZoomed)))); //lat of tile
        return retVals;
    }

    public final void updateFromLatLng() {
        // Trivial conversion from lat-lng to tile (x,y), and conversion
        // into the tile id value.
        int x, y;
        double latRad = Math.toRadians(lat);
        double n = Math.pow(2, 17.5);
        x = (int) Math.floor((lng+180) / 360 * n);
        y = (int) Math.floor((1 - Math.log(Math.tan(latRad) + 1/Math.cos(latRad)) / Math.PI) / 2 * n);
        tileX = x;
        tileY = y;
        tileId = packTileId();
    }

    public final long packTileId() {
        return (((long)tileX) << 32) | tileY;
    }

    public final void unpackTileId() {
        long broken = tileId;
        long xl = broken >> 32;
        // Both branches leave the low 32 bits intact, so after the int cast y is the id's low
        // word.
        long yl = broken >= 0 ? (broken & (long)0xFFFFFFFF) : (broken | -4294967296L);

        int x = (int) xl;
        int y = (int) yl;

        tileX = x;
        tileY = y;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTileId() {
        return tileId;
    }

    public int getX() {
        return tileX;
    }

    public int getY() {
        return tileY;
    }
}
