// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions from the stand-in place list (StandInPlaces), no network: places whose name or
 * kind contains the keyword, in the given city (any city when none is given). Answers come on
 * the main looper.
 */
public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns true, where the SDK's return tells whether the request was sent.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        if (option != null && !TextUtils.isEmpty(option.keyword)) {
            for (StandInPlaces.Place place : StandInPlaces.all()) {
                boolean inCity = TextUtils.isEmpty(option.city) || place.city.contains(option.city)
                        || option.city.contains(place.city);
                if (inCity && place.matches(option.keyword)) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = place.name;
                    info.city = place.city;
                    info.district = place.district;
                    info.pt = place.location;
                    found.add(info);
                }
            }
        }
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? null : found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }
}
