// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): the small place list the
// stand-in searches answer from (no network).
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A handful of places around the stand-in location fix (天府大道北段, 成都), in map (bd09)
 * coordinates. Reverse geocoding, nearby search and suggestions all answer from this list.
 */
public final class StandInPlaces {

    public static final class Place {
        public final String name;
        /** 小区, 写字楼, 学校 or 商场; keyword searches match it as well as the name. */
        public final String category;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String address;
        public final LatLng location;

        Place(String name, String category, String district, String street, String address,
              double latitude, double longitude) {
            this.name = name;
            this.category = category;
            this.province = "四川省";
            this.city = "成都市";
            this.district = district;
            this.street = street;
            this.address = address;
            this.location = new LatLng(latitude, longitude);
        }

        public boolean matches(String keyword) {
            return keyword != null && (name.contains(keyword) || category.contains(keyword));
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.city = city;
            info.location = location;
            return info;
        }
    }

    private static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("锦华购物中心", "商场", "武侯区", "天府大道北段", "四川省成都市武侯区天府大道北段1号", 30.5788, 104.0735),
            new Place("锦城花园小区", "小区", "武侯区", "天府大道北段", "四川省成都市武侯区天府大道北段18号", 30.5801, 104.0745),
            new Place("天府国际写字楼", "写字楼", "武侯区", "天府大道北段", "四川省成都市武侯区天府大道北段28号", 30.5772, 104.0721),
            new Place("天府实验学校", "学校", "武侯区", "人民南路四段", "四川省成都市武侯区人民南路四段50号", 30.5815, 104.0702),
            new Place("南苑小区", "小区", "武侯区", "人民南路四段", "四川省成都市武侯区人民南路四段66号", 30.5760, 104.0768),
            new Place("交子金融写字楼", "写字楼", "高新区", "交子大道", "四川省成都市高新区交子大道177号", 30.5752, 104.0790),
            new Place("桐梓林小学", "学校", "武侯区", "桐梓林北路", "四川省成都市武侯区桐梓林北路8号", 30.5829, 104.0760)
    ));

    private StandInPlaces() {
    }

    public static List<Place> all() {
        return PLACES;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Places within radius metres of center, nearest first.
     */
    public static List<Place> near(final LatLng center, double radius) {
        List<Place> result = new ArrayList<>();
        if (center == null) {
            return result;
        }
        for (Place place : PLACES) {
            if (distance(center, place.location) <= radius) {
                result.add(place);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place p1, Place p2) {
                return Double.compare(distance(center, p1.location), distance(center, p2.location));
            }
        });
        return result;
    }
}
