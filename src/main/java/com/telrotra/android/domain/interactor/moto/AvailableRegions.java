/*
 * Fetches the available regions from MotoRepository and emits them as a single map keyed by region
 * name. Before they are collected, each region's raw coordinate lists are rewritten as LatLng
 * lists. execute with coordinates first stores lat and lon. buildUseCaseObservable uses them to
 * pick the repository overload, and getRegionWithLatLng converts each region.
 */
package com.telrotra.android.domain.interactor.moto;

import com.google.android.gms.maps.model.LatLng;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.Region;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AvailableRegions extends UseCase {

	private final MotoRepository motoRepository;
	/**
	 * 0.0 for both means no location and selects the repository overload without coordinates; the
	 * fields are never reset, so a plain execute after a located one reuses the last lat and lon.
	 */
	private double lat = 0.0;
	private double lon = 0.0;

	@Inject
	public AvailableRegions(MotoRepository motoRepository,
							ThreadExecutor threadExecutor,
							PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.motoRepository = motoRepository;
	}

	@Override
	public void execute(DisposableObserver disposableObserver) {
		super.execute(disposableObserver);
	}

	public void execute(double lat, double lon, DisposableObserver disposableObserver) {
		this.lat = lat;
		this.lon = lon;
		super.execute(disposableObserver);
	}


	@Override
	protected Observable buildUseCaseObservable() {
		// Both branches run the same pipeline: flatten the list, convert each region, then collect
		// into one map; if two regions share a name, the later one replaces the earlier.
		if (lat == 0.0 && lon == 0.0) {
			return motoRepository.getAvailableRegions()
					.flatMapIterable(regions -> regions)
					.map(this::getRegionWithLatLng)
					.toMap(Region::getName)
					.toObservable();
		} else {
			return motoRepository.getAvailableRegions(lat, lon)
					.flatMapIterable(regions -> regions)
					.map(this::getRegionWithLatLng)
					.toMap(Region::getName)
					.toObservable();
		}
	}


	/**
	 * Each coordinate pair is read as latitude then longitude, so [10.0, 20.0] becomes
	 * LatLng(10.0, 20.0). A missing list becomes an empty one, and a pair with fewer than two
	 * entries throws IndexOutOfBoundsException.
	 */
	private Region getRegionWithLatLng(Region region) {
		List<LatLng> mapPolygon = new ArrayList<>();
		List<LatLng> mapBounds = new ArrayList<>();
		List<List<LatLng>> mapBlacklist = new ArrayList<>();

		if (region.getPolygonList() != null) {
			for (List<Double> coordinates : region.getPolygonList()) {
				mapPolygon.add(new LatLng(coordinates.get(0), coordinates.get(1)));
			}
		}

		if (region.getBoundsList() != null) {
			for (List<Double> boundsCoordinates : region.getBoundsList()) {
				mapBounds.add(new LatLng(boundsCoordinates.get(0), boundsCoordinates.get(1)));
			}
		}

		if (region.getBlacklist() != null) {
			// The blacklist holds several polygons, each a list of pairs, so it is converted one
			// polygon at a time and the nesting is kept.
			for (List<List<Double>> blacklistSquare : region.getBlacklist()) {
				List<LatLng> oneSquare = new ArrayList<>();
				for (List<Double> blackList : blacklistSquare) {
					oneSquare.add(new LatLng(blackList.get(0), blackList.get(1)));
				}
				mapBlacklist.add(oneSquare);
			}
		}

		// A new Region is returned, with the other fields copied across and the three converted
		// lists in place of the raw ones.
		return new Region(region.getName(), region.getDisplayName(), region.getImage(), region.getCenter(), region.getMessage(), region.getStartTime(),
				region.getEndTime(), region.getBadge(), mapPolygon, mapBounds, mapBlacklist, region.getGeofenceConfig(), region.getCurrency());
	}

}
