/*
 * Haversine great-circle distance between two points on a sphere the size of the Earth.
 */
package bbc.mobile.news.v3.common.util;

public final class DistanceCalculator {

    /**
     * The Earth's mean radius in metres, so results come out in metres.
     */
    private static final double EARTH_RADIUS_METRES = 6371000d;

    private DistanceCalculator() {
    }

    /**
     * The great-circle distance in metres between two points given in degrees.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // The square of half the chord between the points, as a fraction of the sphere's diameter.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Example: two equator points 90° of longitude apart give a = 0.5, an angle of π/2 and
        // about 10,007,543 m.
        return EARTH_RADIUS_METRES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
