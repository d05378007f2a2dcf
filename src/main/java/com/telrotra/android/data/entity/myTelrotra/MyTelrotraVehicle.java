/*
 * Represents a MyTelrotra vehicle, built either through the full constructor or from a map Feature
 * by fromFeature, which reads properties by the string constant keys and parses the nested config
 * with the shared APIService Gson. Unlike Vehicle it stores primitives, carries lock state and a
 * heartbeat string, and has no pricing or formatting helpers. It does not override equals, so two
 * instances are equal only when they are the same object.
 */
package com.telrotra.android.data.entity.myTelrotra;

import com.telrotra.android.data.repository.remote.APIService;
import com.mapbox.geojson.Feature;

import java.io.Serializable;

public class MyTelrotraVehicle implements Serializable {
        public static final String CONFIG = "config";
        public static final String ID = "id";
        public static final String LAT = "lat";
        public static final String LON = "lon";
        public static final String RANGE = "range";
        public static final String HEARTBEAT = "heartbeat";
        public static final String LOCKED = "locked";
        public static final String TYPE = "type";
        public static final String VEHICLE_TYPE = "vehicleType";
        public static final String POWER = "power";

        private String id;
        private double lat;
        private double lon;
        private String heartbeat;
        private int range;
        private double power;
        private boolean locked;
        private String vehicleType;
        private String type;
        private MyTelrotraVehicleConfig config;

        public MyTelrotraVehicle() {
        }

        public MyTelrotraVehicle(String id, double lat, double lon, String heartbeat, int range, double power, boolean locked, String vehicleType, String type, MyTelrotraVehicleConfig config) {
            this.id = id;
            this.lat = lat;
            this.lon = lon;
            this.heartbeat = heartbeat;
            this.range = range;
            this.power = power;
            this.locked = locked;
            this.vehicleType = vehicleType;
            this.type = type;
            this.config = config;
        }

        /**
         * Each numeric and boolean property is unboxed into a primitive field, so LAT, LON, POWER,
         * RANGE and LOCKED must all be present, and the cast ones must hold Double values, or the
         * call throws. The string fields and config are reference types and can hold null.
         */
        public static MyTelrotraVehicle fromFeature(Feature feature) {
            MyTelrotraVehicle myTelrotraVehicle = new MyTelrotraVehicle();
            myTelrotraVehicle.id = feature.getStringProperty(ID);
            myTelrotraVehicle.lat = (Double) feature.getNumberProperty(LAT);
            myTelrotraVehicle.lon = (Double) feature.getNumberProperty(LON);
            myTelrotraVehicle.power = (Double) feature.getNumberProperty(POWER);
            myTelrotraVehicle.range = feature.getNumberProperty(RANGE).intValue();
            myTelrotraVehicle.heartbeat = feature.getStringProperty(HEARTBEAT);
            myTelrotraVehicle.locked = feature.getBooleanProperty(LOCKED);
            myTelrotraVehicle.vehicleType = feature.getStringProperty(VEHICLE_TYPE);
            myTelrotraVehicle.type = feature.getStringProperty(TYPE);
            myTelrotraVehicle.config = APIService.Creator.gson.fromJson(feature.getProperty(CONFIG), MyTelrotraVehicleConfig.class);
            return myTelrotraVehicle;
        }

        public String getId() {
            return id;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getHeartbeat() {
            return heartbeat;
        }

        public int getRange() {
            return range;
        }

        public double getPower() {
            return power;
        }

        public boolean isLocked() {
            return locked;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getType() {
            return type;
        }

        public MyTelrotraVehicleConfig getConfig() {
            return config;
        }

}
