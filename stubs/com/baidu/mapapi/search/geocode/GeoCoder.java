// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding from the stand-in place list (StandInPlaces), no network. The address is the
 * nearest place's; the POI list is the places within 1 km, nearest first. A point with no place
 * within 5 km answers RESULT_NOT_FOUND. Answers come on the main looper.
 */
public class GeoCoder {

    private static final double POI_RADIUS = 1000;
    private static final double ADDRESS_RADIUS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true whatever the option, where the SDK's return tells whether the request was sent;
     * the answer is worked out at once and only its delivery waits for the main looper.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = answer(option == null ? null : option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult answer(LatLng location) {
        List<StandInPlaces.Place> around = StandInPlaces.near(location, ADDRESS_RADIUS);
        if (around.isEmpty()) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, location, null, null, null);
        }
        StandInPlaces.Place nearest = around.get(0);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = nearest.province;
        detail.city = nearest.city;
        detail.district = nearest.district;
        detail.street = nearest.street;
        List<PoiInfo> poiList = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.near(location, POI_RADIUS)) {
            poiList.add(place.toPoiInfo());
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, location, nearest.address, detail, poiList);
    }
}
