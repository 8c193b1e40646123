// Stand-in for the Baidu location SDK (com.baidu.location, not served here): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * No positioning is done: start() delivers one fixed fix (天府大道北段, 成都, in gcj02 coordinates)
 * to the registered listeners on the main looper. stop() drops a fix not yet delivered.
 */
public class LocationClient {

    static final double START_LATITUDE = 30.5728;
    static final double START_LONGITUDE = 104.0668;
    static final String START_CITY = "成都市";
    static final String START_ADDRESS = "四川省成都市武侯区天府大道北段1号";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = option.isNeedAddress
                    ? new BDLocation(START_LATITUDE, START_LONGITUDE, START_CITY, START_ADDRESS)
                    : new BDLocation(START_LATITUDE, START_LONGITUDE, null, null);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // A single fix is posted, and scanSpan and openGps play no part; the SDK repeats fixes
        // every scanSpan milliseconds when it is 1000 or more.
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}
