/*
 * Turns a map viewport into a GeoJSON FeatureCollection string of available vehicles. Each
 * executeWithDebounce call wraps four coordinates and a fleet type in a UserInfo and pushes it
 * through the base class's debounced subject, so only the last call in a quick burst reaches the
 * repository. For that input, buildUseCaseObservable fetches the vehicles and keeps those matching
 * the fleet type. It converts each kept vehicle into a point feature that carries its details as
 * properties and emits the serialized collection as one String.
 */
package com.telrotra.android.domain.interactor.moto;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.BatteryType;
import com.telrotra.android.data.entity.moto.VehicleType;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.interactor.SubjectUseCase;
import com.telrotra.android.domain.repository.MotoRepository;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.json.JSONObject;

public class AvailableMotoList extends SubjectUseCase<AvailableMotoList.UserInfo> {

    private PublishSubject<UserInfo> vehiclesSubject;

    private final MotoRepository motoRepository;

    @Inject
    public AvailableMotoList(MotoRepository motoRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }


    @Override
    protected PublishSubject<UserInfo> requestPubSub() {
        // Created lazily and then reused, because the base class calls this once to subscribe and
        // again to emit, and both calls must reach the same subject.
        if (vehiclesSubject == null)
            vehiclesSubject = PublishSubject.create();
        return vehiclesSubject;
    }

    public void executeWithDebounce(double nElat, double nElon, double swLat, double swLon, String fleetType, DisposableObserver observer) {
        // The coordinates pass straight through in the order given; the base class applies its
        // fixed 250 ms debounce window.
        super.executeWithDebounce(new UserInfo(nElat, nElon, swLat, swLon, fleetType), observer);
    }

    @Override
    protected Observable buildUseCaseObservable(UserInfo userInfo) {
        // Because the just side emits once, zip produces at most one result. The combiner runs the
        // whole conversion synchronously and returns its String through blockingGet. An empty
        // vehicle list gives a collection with no features.
        return Observable.zip(
                Observable.just(userInfo.getFleetType()),
                motoRepository.getAvailableScooters(userInfo.getnLat(), userInfo.getnLon(), userInfo.getsLat(), userInfo.getsLon()),
                (fleetType, vehicles) -> Observable
                        .fromIterable(vehicles)
                        .filter(vehicle -> {
                            // fleetType must be non-null; an empty string keeps every vehicle,
                            // otherwise the match ignores case, so "scooter" keeps a vehicle whose
                            // type is "SCOOTER".
                            if (fleetType.isEmpty())
                                return true;
                            return fleetType.equalsIgnoreCase(vehicle.getVehicleType());
                        })
                        .map(vehicle -> {
                            JSONObject properties = new JSONObject();
                            properties.put("id", vehicle.getId());
                            properties.put("lat", vehicle.getLat());
                            properties.put("lon", vehicle.getLon());
                            properties.put("batteryLevelInMiles", vehicle.getBatteryLevelInMiles());
                            properties.put("range", vehicle.getRange());
                            properties.put("power", vehicle.getPower());
                            // Pricing is serialized with the shared Gson instance and parsed into
                            // a JSONObject, so it nests as an object rather than as a quoted
                            // string; config follows the same path.
                            properties.put("pricing", new JSONObject(APIService.Creator.gson.toJson(vehicle.getPricing())));
                            properties.put("geofence", vehicle.getGeofence());
                            properties.put("vehicleType", vehicle.getVehicleType());
                            properties.put("subType", vehicle.getSubType());
                            properties.put("type", vehicle.getType());
                            properties.put("selectedImage", VehicleType.getCorrectImage(vehicle, true));
                            properties.put("deselectedImage", VehicleType.getCorrectImage(vehicle, false));
                            properties.put("currency", vehicle.getCurrency());
                            properties.put("battery_image", BatteryType.getCorrectBatteryType(vehicle.getPower()));

                            // Config is optional: a vehicle without one gets no config key at all.
                            if (vehicle.getConfig() != null) {
                                properties.put("config", new JSONObject(APIService.Creator.gson.toJson(vehicle.getConfig())));
                            }

                            JsonParser parser = new JsonParser();
                            // The feature's point is built longitude first, as Point.fromLngLat
                            // expects, so getLon is passed before getLat.
                            JsonObject switchPSJsonObj = (JsonObject)parser.parse(properties.toString());
                            // The collected properties are re-parsed into a Gson JsonObject for the GeoJSON feature.
                            return Feature.fromGeometry(Point.fromLngLat(vehicle.getLon(),vehicle.getLat()), switchPSJsonObj);
                        })
        .toList()
        .map(FeatureCollection::fromFeatures)
        .map(FeatureCollection::toJson)
        .blockingGet());
    }

    /**
     * Immutable input for one request; the subject carries it from executeWithDebounce to
     * buildUseCaseObservable.
     */
    protected static class UserInfo {

        private final double nLat;
        private final double nLon;
        private final double sLat;
        private final double sLon;
        private final String fleetType;

        public UserInfo(double nLat, double nLon, double sLat, double sLon, String fleetType) {
            this.nLat = nLat;
            this.nLon = nLon;
            this.sLat = sLat;
            this.sLon = sLon;
            this.fleetType = fleetType;
        }

        public double getnLat() {
            return nLat;
        }

        public double getnLon() {
            return nLon;
        }

        public double getsLat() {
            return sLat;
        }

        public double getsLon() {
            return sLon;
        }

        public String getFleetType() {
            return fleetType;
        }
    }
}
