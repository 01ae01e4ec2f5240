/*
 * Converts between latitude/longitude and square world coordinates of side worldSize using the
 * spherical Mercator formulas, with x growing eastward from longitude -180 and y growing
 * southward.
 */
package app.maps.projection;

public class MercatorProjection {
    public final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public com.google.android.gms.maps.model.LatLng toLatLng(com.google.maps.android.geometry.Point world) {
        double x = world.x;
        double y = world.y;
        // Inverse of toWorldCoordinate; for example, x equal to worldSize gives longitude 180.
        double lng = (x / worldSize - 0.5) * 360;
        double lat = 90 - Math.toDegrees(2 * Math.atan(Math.exp(-(0.5 - y / worldSize) * 2 * Math.PI)));
        return new com.google.android.gms.maps.model.LatLng(lat, lng);
    }

    public com.google.maps.android.projection.Point toWorldCoordinate(com.google.android.gms.maps.model.LatLng latLng) {
        double longitude = latLng.longitude;
        double x = longitude / 360 + 0.5;
        double latitude = latLng.latitude;
        double siny = Math.sin(Math.toRadians(latitude));
        // LatLng(0,0) gives x 0.5 and y 0.5, so it lands at the centre (worldSize/2, worldSize/2).
        // Latitude 90 or -90 makes the log argument infinite or zero, so y becomes infinite.
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5;
        return new com.google.maps.android.projection.Point(x * worldSize, y * worldSize);
    }
}
