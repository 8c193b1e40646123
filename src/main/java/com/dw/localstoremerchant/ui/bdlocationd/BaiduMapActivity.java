/*
 * Lets the user pick a location on a Baidu map and returns it to the caller as a BDLocationBean.
 * Once fine location permission is granted, the first LocationClient fix draws a marker, centres
 * the map and reverse-geocodes the fix, which fills the list with nearby POIs. Each user-driven
 * map move or tab change reruns a search at the map centre. Tab 0 uses a reverse geocode, and tabs
 * 1-3 use a keyword search within 1000 m; the callbacks refill the shared datas list. Picking a
 * list row or a search suggestion sets isFinish and reverse-geocodes that point, so the geocoder
 * callback packs the result into the intent and goes back instead of refilling the list.
 */
package com.dw.localstoremerchant.ui.bdlocationd;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.dw.localstoremerchant.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.layout.TitleBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * Empty until the first fix supplies the city; the title menu refuses to open the search
     * overlay while it is empty.
     */
    private String cityName = "";
    private TabLayout tabLayout;
    private String addressName = "";
    private ListView listView;
    private ImageView original;
    private PoiSearch mPoiSearch;
    private GeoCoder mSearch = null;
    /**
     * Camera update to the fix marker at zoom 19, built on the first fix and replayed by the
     * locate-me button and onRestart.
     */
    private MapStatusUpdate myselfU;

    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Null until the first fix; once set, later fixes (one every 10 s) are ignored and onResume no
     * longer restarts the location client.
     */
    private PoiInfo lastInfo = null;
    private List<PoiInfo> datas;
    private RelativeLayout refreshLayout;
    /**
     * True after the user touches the map or taps locate-me, and also at start, so the camera move
     * after the first fix triggers a search too. Only moves made while it is true clear and reload
     * the list.
     */
    private boolean changeState = true;
    private BaiduMapAdatper adatper;
    /**
     * Lets only the first finished move record its target as originalLL.
     */
    private boolean isFirstLoad = true;
    private ImageView centerIcon;
    private SearchPoiSelector searchPoiSelector;
    private Handler handler;
    /**
     * These two flags are set by the POI and geocoder callbacks and are consumed and reset
     * together in refreshAdapter.
     */
    private boolean isSearchFinished;
    private boolean isGeoCoderFinished;
    /**
     * Selected tab position from 0 to 3, used by both search switches to choose between a reverse
     * geocode and a keyword search.
     */
    private int nowType = 0;
    /**
     * Point used for every search: the unconverted first fix, then the map target after each
     * user-driven move.
     */
    private LatLng currentLL;
    private LatLng originalLL;
    private ProgressDialog progressDialog;
    /**
     * Decides what the next successful reverse geocode does: true returns the result to the
     * caller, false fills the list.
     */
    private boolean isFinish = false;

    private TitleBar titleBar;

    /**
     * Initializes the Baidu SDK before handing back the layout that holds the MapView, because the
     * SDK must be initialized before a MapView is created.
     */
    @Override
    protected int getContentViewId() {
        /**
         * 对于地图SDK进行初始化，我们建议将该段代码放在Application的初始化方法中完成，
         * 以保证后续操作能正常使用。
         */
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_baidumap;
    }

    /**
     * Creates the searchers and the datas list that initView hands to the adapter. It must
     * therefore run first, or the adapter would get null.
     */
    @Override
    protected void initData() {
        mContext = this;

        handler = new Handler();
        mSearch = GeoCoder.newInstance();
        mPoiSearch = PoiSearch.newInstance();
        datas = new ArrayList<>();
    }


    @Override
    protected void initView() {

        searchPoiSelector = (SearchPoiSelector) findViewById(R.id.bmap_searchPoiSelector);

        // The suggestion overlay starts hidden and is opened only from the title bar menu.
        searchPoiSelector.hide();
        original = ((ImageView) findViewById(R.id.bmap_local_myself));
        listView = ((ListView) findViewById(R.id.bmap_listview));
        mMapView = ((MapView) findViewById(R.id.bmap_View));
        refreshLayout = ((RelativeLayout) findViewById(R.id.bmap_refresh));
        centerIcon = (ImageView) findViewById(R.id.bmap_center_icon);
        tabLayout = (TabLayout) findViewById(R.id.bmap_tableLayout);
        titleBar = findViewById(R.id.titleBar);

        // Tab positions 0-3 must stay in this order because both search switches key off the same
        // positions.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("小区"));
        tabLayout.addTab(tabLayout.newTab().setText("写字楼"));
        tabLayout.addTab(tabLayout.newTab().setText("学校"));

        // The spinner stays visible until refreshAdapter sees a finished search.
        refreshLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        // The adapter keeps the same list instance, so the callbacks' clear/addAll followed by
        // notifyDataSetChanged is enough to update the rows.
        listView.setAdapter(adatper = new BaiduMapAdatper(mContext,datas,R.layout.adapter_baidumap_item));

        mBaiduMap = mMapView.getMap();

        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 设置缩放级别为19
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(19).build()));
        // 隐藏百度的LOGO
        int count = mMapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ImageView || child instanceof ZoomControls) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        // 不显示比例尺
        mMapView.showScaleControl(false);

        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mBaiduMap.setMyLocationEnabled(true);
        // Listens for the SDK's key-check and network error broadcasts; the receiver is
        // unregistered in onDestroy.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        mBaiduReceiver = new BaiduSDKReceiver();
        this.registerReceiver(mBaiduReceiver, iFilter);
        // requestEach emits one Permission for the single permission. A grant starts location. A
        // plain denial just finishes. A permanent denial (no rationale allowed) also shows a toast
        // pointing to settings.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                    if (permission.granted) {
                        showMapWithLocationClient();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        finish();
                        // Oups permission denied
                    } else {
                        showWarningMessage("您拒绝了定位权限，请前往设置->应用 打开定位权限");
                        finish();
                    }
                }
            });
    }

    @Override
    protected void initListener() {
        // Only a real touch sets changeState. A list row click clears it, so later programmatic
        // camera moves do not reload results.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                changeState = true;
            }
        });

        original.setOnClickListener(this);
        mPoiSearch.setOnGetPoiSearchResultListener(new MyGetPoiSearchResult());

        mBaiduMap.setOnMapStatusChangeListener(new MyMapStatusChangeListener());

        mSearch.setOnGetGeoCodeResultListener(new MyGetGeoCoderResultListener());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A row click ends the screen: the reverse geocode of the POI returns with
                // isFinish true, and the POI name is appended to the street.
                changeState = false;
                lastInfo = datas.get(position);
                addressName = lastInfo.name;
                isFinish = true;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lastInfo.location));
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab is ignored. Switching reruns the matching search at
                // currentLL without moving the map.
                if (nowType != tab.getPosition()) {
                    nowType = tab.getPosition();
                    isFinish = false;
                    switch (nowType) {
                        case 0:// 全部
                            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentLL));
                            break;

                        case 1:// 小区
                            mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("小区").location(currentLL).radius(1000));
                            break;

                        case 2:// 写字楼
                            mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("写字楼").location(currentLL).radius(1000));
                            break;

                        case 3:// 学校
                            mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("学校").location(currentLL).radius(1000));
                            break;
                    }

                    // The list is swapped for the spinner until the search callback calls
                    // refreshAdapter.
                    listView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        searchPoiSelector.setOnhandleListener(new SearchPoiSelector.OnhandleListener() {
            @Override
            public void onChoice(SuggestionResult.SuggestionInfo bean) {
                // Same path as a row click, except that the name comes from the suggestion key and
                // the point from its pt.
                addressName = bean.key;
                isFinish = true;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(bean.pt));
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The suggestion search needs the city from the first fix, so until then only a
                // toast is shown.
                if (TextUtils.isEmpty(cityName)) {
                    Toast.makeText(mContext,"正在获取位置信息，请稍等",Toast.LENGTH_SHORT).show();
                } else {
                    searchPoiSelector.show(cityName);
                }
            }
        });
    }

    /**
     * The locate-me button sets changeState before animating back to the marker, so arriving there
     * reloads the list for the current tab.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bmap_local_myself:
                if (currentLL != originalLL) {
                    changeState = true;
                    mBaiduMap.animateMapStatus(myselfU);
                }
                break;
        }
    }

    /**
     * 刷新adapter 数据
     */
    private void refreshAdapter() {
        // Runs when either callback has just finished. Example: a POI result sets
        // isSearchFinished, which refreshes the rows, swaps the spinner for the list and clears
        // both flags so the next search starts from false.
        if (isSearchFinished || isGeoCoderFinished) {
            adatper.notifyDataSetChanged();
            refreshLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            isSearchFinished = false;
            isGeoCoderFinished = false;
        }
    }


    /**
     * Receives a fix every 10 s while the client runs. Every non-null fix closes the loading
     * dialog, but only the first one (lastInfo still null) draws and searches.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (lastInfo == null) {
                    cityName = location.getCity();

                    lastInfo = new PoiInfo();
                    mBaiduMap.clear();
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    lastInfo.location = ll;
                    lastInfo.address = location.getAddrStr();
                    lastInfo.name = "[位置]";

                    // The marker goes 0.0002 degrees south of the fix (for example, latitude
                    // 30.0000 becomes 29.9998) and is converted from COMMON to Baidu coordinates.
                    // The camera centres on that converted point, while currentLL and the geocode
                    // use the unconverted fix.
                    LatLng llll = new LatLng(location.getLatitude() - 0.0002, location.getLongitude());
                    // 将COMMON类型坐标转换成百度坐标
                    CoordinateConverter converter = new CoordinateConverter();
                    // llll为待转换坐标
                    converter.coord(llll);
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    LatLng desLatLng = converter.convert();
                    // 构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions ooA = new MarkerOptions().position(desLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_yourself_lication)).zIndex(4).draggable(true);
                    mBaiduMap.addOverlay(ooA);
                    myselfU = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 19);
                    mBaiduMap.animateMapStatus(myselfU);
                    currentLL = ll;

                    // isFinish false makes this geocode fill the list with POIs around the fix
                    // instead of returning.
                    isFinish = false;
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                }
            }
        }
    }

    private class MyMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // Only user-driven moves empty the list and show the spinner. The datas list is
            // cleared at once, while the visibility change waits for the main thread queue.
            if (changeState) {
                datas.clear();
                // Posted straight from here (not from a new thread), so it runs before the search
                // result of this move and cannot hide a list that result has filled.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // At the end of a user-driven move, the new target becomes the search point and the
            // current tab's search runs. isFinish is reset so the result lists POIs rather than
            // closing the screen.
            if (changeState) {

                if (isFirstLoad)
                    originalLL = mapStatus.target;
                isFirstLoad = false;
                currentLL = mapStatus.target;

                isFinish = false;
                switch (nowType) {
                    case 0:// 全部
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(currentLL));
                        break;

                    case 1:// 小区
                        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("小区").location(currentLL).radius(1000));
                        break;

                    case 2:// 写字楼
                        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("写字楼").location(currentLL).radius(1000));
                        break;

                    case 3:// 学校
                        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword("学校").location(currentLL).radius(1000));
                        break;
                }
            }
        }
    }

    private class MyGetPoiSearchResult implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Cleared first, so a search with no POIs leaves an empty list rather than the
            // previous results.
            datas.clear();
            // 无搜索结果时返回null
            if (poiResult.getAllPoi() != null) {
                datas.addAll(poiResult.getAllPoi());
            }

            // Marks this search as done so refreshAdapter will show the list.
            isSearchFinished = true;
            refreshAdapter();
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }

    private class MyGetGeoCoderResultListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        // 通过坐标获得地址信息
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            Log.e("bdmap", "onGetReverseGeoCodeResult:************************");
            // A null or failed result only shows a toast. The flags are untouched, so the spinner
            // stays up until a later search succeeds.
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (isFinish) {
                    // The bean is built from the geocoded point and its address parts. Its name is
                    // the street concatenated with addressName and no separator, for example
                    // street "Main Rd" and POI "Tower A" give "Main RdTower A".
                    BDLocationBean bean = new BDLocationBean();
                    bean.setLatitude(reverseGeoCodeResult.getLocation().latitude);
                    bean.setLongitude(reverseGeoCodeResult.getLocation().longitude);
                    bean.setProvince(reverseGeoCodeResult.getAddressDetail().province);
                    bean.setCity(reverseGeoCodeResult.getAddressDetail().city);
                    bean.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
                    bean.setAddress(reverseGeoCodeResult.getAddress());
                    bean.setName(reverseGeoCodeResult.getAddressDetail().street + addressName);
                    // The bean goes into this activity's own launch intent under LOCATION_INFO
                    // with result code 1024, and backHelper.backward() then leaves the screen.
                    Intent intent = getIntent();
                    intent.putExtra(LOCATION_INFO, bean);
                    setResult(1024,intent);
                    backHelper.backward();
                } else {
                    // Otherwise the POIs around the geocoded point replace the list; a null POI
                    // list leaves it empty.
                    datas.clear();
                    isGeoCoderFinished = true;
                    if (reverseGeoCodeResult.getPoiList() != null) {
                        datas.addAll(reverseGeoCodeResult.getPoiList());
                    }
                    refreshAdapter();
                }
            } else {
                Toast.makeText(mContext, "当前网络状况不佳，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }


    // 初始化地位服务和配置信息
    private LocationClient mLocClient;

    /**
     * Shows a spinner dialog that can be cancelled only with back (not by touching outside), and
     * cancelling closes the activity. It then starts a client that repeats fixes every 10000 ms.
     */
    private void showMapWithLocationClient() {
        String refreshMessage = "正在刷新";
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(refreshMessage);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
            }
        });
        progressDialog.show();
        // 定位初始化
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // The marker conversion on the first fix treats these gcj02 coordinates as COMMON.
        option.setCoorType("gcj02"); // 设置坐标类型
        // Address data is needed because the first fix reads getCity and getAddrStr.
        option.setIsNeedAddress(true);
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        /**
         * A key-check failure toasts a message about the key set in AndroidManifest.xml, and a
         * network failure toasts "Network error". Other actions are not registered, so they never
         * arrive.
         */
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            String st = "Network error";
            if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
                st = "key validation error!Please on AndroidManifest.xml file check the key set";
                Toast.makeText(mContext, st, Toast.LENGTH_SHORT).show();
            } else if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR)) {
                Toast.makeText(mContext, st, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private BaiduSDKReceiver mBaiduReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Restarts location only while the first fix is still pending (lastInfo null). After that,
        // the client stays stopped.
        if (mLocClient != null && lastInfo == null) mLocClient.start();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        // Location stops on pause. It is restarted on resume only while the first fix is still
        // pending.
        if (mLocClient != null) mLocClient.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the client, destroys the map view and unregisters the receiver registered in
        // initView.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mMapView.onDestroy();
        unregisterReceiver(mBaiduReceiver);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recentres on the first-fix marker whenever the activity comes back from being stopped.
        mBaiduMap.animateMapStatus(myselfU);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the overlay open, back only hides it. Skipping super keeps the key from closing
            // the activity.
            if (searchPoiSelector.showing()) {
                searchPoiSelector.hide();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Intent extra key under which the chosen BDLocationBean is returned with result code 1024.
     */
    public static final String LOCATION_INFO = "location_info";
    /**
     * Opens this screen through BackHelper with the caller's request code.
     */
    public static void start(BackHelper backHelper,int requestCode){
        backHelper.forward(BaiduMapActivity.class,requestCode);
    }
}
