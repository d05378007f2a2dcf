/*
 * Holds a list of PastTrip records with their TripLinks, both set only through the constructor and
 * read through getters.
 */
package com.telrotra.android.data.entity.moto;

import java.util.List;

public class PastTripsResponse {

    private List<PastTrip> data;
    private TripLinks links;

    public PastTripsResponse(List<PastTrip> data, TripLinks links) {
        this.data = data;
        this.links = links;
    }

    public List<PastTrip> getData() {
        return data;
    }

    public TripLinks getLinks() {
        return links;
    }

}
