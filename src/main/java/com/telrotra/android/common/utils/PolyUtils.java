/*
 * Builds Mapbox style expressions that map layers use to filter and style zone polygons, parking
 * POIs and station circles by feature property and camera zoom. Each public method returns a fresh
 * expression. updatePolygonFilter and updatePOIFilter combine a zoom step with the private
 * ride-state filter. Ride state, vehicle type and zoom limits are baked in as literals, so a
 * change needs a newly built expression.
 */
package com.telrotra.android.common.utils;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class PolyUtils {

    /**
     * Matches features whose speed property equals 0; features without a speed property are
     * excluded.
     */
    public static Expression inRedZone(){
        return Expression.all(
                Expression.has("speed"),
                Expression.eq(Expression.get("speed"), 0)
        );
    }

    /**
     * Keeps a feature that has no only-in-ride property, or whose value equals hasRide; for
     * example, only-in-ride true with hasRide false hides it.
     */
    private static Expression isVehicleInRide(boolean hasRide){
        return Expression.any(
                Expression.not(Expression.has("only-in-ride")),
                Expression.eq(Expression.get("only-in-ride"), Expression.literal(hasRide)));
    }

    public static Expression isClickableZone(){
        return Expression.has("on-click");
    }

    /**
     * Matches parking equal to "restricted"; parkingChargeNeeded below matches "forbidden"
     * instead.
     */
    public static Expression parkingVerificationNeeded(){
        return Expression.all(
                Expression.has("parking"),
                Expression.eq(Expression.get("parking"), "restricted")
        );
    }

    public static Expression parkingChargeNeeded(){
        return Expression.all(
                Expression.has("parking"),
                Expression.eq(Expression.get("parking"), "forbidden")
        );
    }

    private static Expression getPOIFilter(){
        return Expression.any(
                Expression.not(Expression.has("type")),
                Expression.neq(Expression.get("type"), Expression.literal("parking"))
        );
    }

    public static Expression updatePolygonFilter(String vehicleType, boolean hasRide, int rideZoneVisibleLimitZoom){

        Expression vehicleTypeFilter;
        boolean hasVehicleType = false;

        // A null vehicleType throws NullPointerException at this switch. SCOOTER or BICYCLE match
        // zones for that type or BOTH and skip the ride filter; any other value matches all three
        // types and, through hasVehicleType, adds the ride filter.
        switch (vehicleType){
            case "SCOOTER":
                hasVehicleType = false;
                vehicleTypeFilter =  Expression.any(
                        Expression.eq(Expression.get("vehicle-type"), Expression.literal("SCOOTER")),
                        Expression.eq(Expression.get("vehicle-type"), Expression.literal("BOTH"))
                );
                break;
            case "BICYCLE":
                hasVehicleType = false;
                vehicleTypeFilter =  Expression.any(
                        Expression.eq(Expression.get("vehicle-type"), Expression.literal("BICYCLE")),
                        Expression.eq(Expression.get("vehicle-type"), Expression.literal("BOTH"))
                );
                break;
            default:
                hasVehicleType = true;
                vehicleTypeFilter =  Expression.any(
                        Expression.eq(Expression.get("vehicle-type"), Expression.literal("SCOOTER")),
                        Expression.eq(Expression.get("vehicle-type"), Expression.literal("BICYCLE")),
                        Expression.eq(Expression.get("vehicle-type"), Expression.literal("BOTH"))
                );
        }

        // The step yields false below rideZoneVisibleLimitZoom and true from it upward: with a
        // limit of 14, zoom 13.9 gives false and 14 gives true, so zones appear only once zoomed
        // in that far.
        Expression inZoom = Expression.step(
                Expression.zoom(),
                Expression.literal(false),
                Expression.stop(
                        rideZoneVisibleLimitZoom, Expression.literal(true)
                )
        );

        if(hasVehicleType){
            return Expression.all(
                    isVehicleInRide(hasRide),
                    vehicleTypeFilter,
                    inZoom
            );
        } else {
            return Expression.all(
                    vehicleTypeFilter,
                    inZoom
            );
        }

    }

    public static Expression updatePOIFilter(int parkingVisibleLimitZoom, boolean hasRide) {

        // Parking POIs pass when the ride filter holds and the zoom has reached
        // parkingVisibleLimitZoom, using the same step as the polygon filter.
        Expression inZoom = Expression.step(
                Expression.zoom(),
                Expression.literal(false),
                Expression.stop(
                        parkingVisibleLimitZoom, Expression.literal(true)
                )
        );


        return Expression.all(
                isVehicleInRide(hasRide),
                inZoom
        );
    }

    /**
     * Radius grows linearly from 5 at minZoom to 10 at maxZoom and holds those end values outside
     * the range; with 12 and 16, zoom 14 gives 7.5.
     */
    public static Expression stationCircleRadius(float minZoom, float maxZoom) {
        return Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.stop(minZoom, 5f),
                Expression.stop(maxZoom, 10f));
    }

    /**
     * Opacity is 0 up to zoom 13.5 and rises linearly to 0.5 at 14, so zoom 13.75 gives 0.25.
     */
    public static Expression stationCircleOpacity() {
        return Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.stop(13.5f, 0),
                Expression.stop(14f, 0.5f));
    }

    public static Expression stationTypeFilter() {
        return Expression.eq(Expression.get("type"), Expression.literal("station"));
    }

    public static Expression allTypeFilter() {
        return Expression.neq(Expression.get(""), Expression.literal(""));
    }

    /**
     * Requires vehicle-route-loaded to be true; with a ride only station features also pass,
     * otherwise the type check comes from allTypeFilter.
     */
    public static Expression infoPopFilter(boolean hasRide) {
        Expression filter = Expression.eq(Expression.get("vehicle-route-loaded"), Expression.literal(true));
        if (hasRide) {
            return Expression.all(filter, stationTypeFilter());
        } else {
            return Expression.all(filter, allTypeFilter());
        }
    }

}
