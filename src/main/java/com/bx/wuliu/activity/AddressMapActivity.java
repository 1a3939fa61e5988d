/*
 * Lets the user pick an address on a Baidu map, either by dragging the map or by choosing from
 * typed search suggestions and stored SearchEntry history, and hands the reverse-geocoded choice
 * back through setResult. Location fixes and list taps go through setMap, while the end of a drag
 * and a list tap each start a reverse geocode; its callback writes street text into the search box
 * and keeps the result for the confirm and detail buttons. Three boolean fields coordinate these
 * asynchronous callbacks: poiFlag gates suggestion results, mapStatusFlag skips the drag geocode
 * after a list-driven camera move, and isFirstLocation decides whether setMap moves the camera.
 * Floor, name and phone from the detail screen come back through onActivityResult and are attached
 * to the confirm result.
 */
package com.bx.wuliu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bx.wuliu.R;
import com.bx.wuliu.adapter.AddressResultAdapter;
import com.bx.wuliu.entry.SearchEntry;
import com.bx.wuliu.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特点：地址搜索
 */


public class AddressMapActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnGetGeoCoderResultListener {
    @Bind(R.id.ll_include)
    LinearLayout llInclude;
    @Bind(R.id.map_address)
    MapView mapAddress;
    @Bind(R.id.img_market_address)
    ImageView imgMarketAddress;
    @Bind(R.id.tv_address_address)
    TextView tvAddressAddress;
    @Bind(R.id.img_back_address)
    ImageView imgBackAddress;
    @Bind(R.id.etv_search_address)
    EditText etvSearchAddress;
    @Bind(R.id.rl_topSearch_address)
    RelativeLayout rlTopSearchAddress;
    @Bind(R.id.lv_result_address)
    ListView lvResultAddress;
    @Bind(R.id.tv_ok_address)
    TextView tvOkAddress;
    @Bind(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @Bind(R.id.ll_overlay_address)
    LinearLayout llOverlayAddress;
    @Bind(R.id.ll_topSystem_address)
    LinearLayout llTopSystemAddress;
    @Bind(R.id.tv_search_address)
    TextView tvSearchAddress;
    @Bind(R.id.img_regression_address)
    ImageView imgRegressionAddress;
    @Bind(R.id.img_delete_address)
    ImageView imgDeleteAddress;
    private BaiduMap baiduMap;
    /**
     * Last point given to setMap or reached by a drag; the list-tap reverse geocode reads it.
     */
    private LatLng latLng;
    private LocationClient mLocationClient;
    /**
     * Latest reverse-geocode result; the detail and confirm buttons act only when it has at least
     * one POI.
     */
    private ReverseGeoCodeResult reverseGeoCodeResult;
    /**
     * Set from each location fix and passed as the suggestion search city; null until the first
     * fix arrives.
     */
    private String city;
    /**
     * Starts as the launching Intent; the detail button replaces it with the detail-screen Intent,
     * and the confirm button puts its extras on whichever one it holds then.
     */
    private Intent intent;
    private String addressFloor;//填写表单的楼层信息
    private String contactName;//填写表单的姓名信息
    private String contactPhone;//填写表单的电话信息
    /**
     * Compared as a city name in the suggestion filter and in the detail and confirm checks; each
     * comparison first tests it against the empty string and skips the city match when equal.
     */
    private static final String CITY_QINGDAO = "";
    public static final int REQUESTCODE_ADDRESS_DETAIL = 1001;

    /**
     * Latest fix, used by the return-to-location button; null until the first fix.
     */
    private BDLocation location;

    private SuggestionSearch suggestionSearch = null;
    GeoCoder GCSearch = null;//地址、坐标-》地址的建议、自己的数据，地址匹配
    /**
     * While false, suggestion results are dropped; each edit sets it true and a reverse geocode
     * that rewrites the search text sets it false.
     */
    private boolean poiFlag = true;
    private int nums = 0;
    /**
     * Set false by a list tap so the camera move it starts ends without a second reverse geocode;
     * that finish callback sets it back to true.
     */
    private boolean mapStatusFlag = true;
    private boolean clickItenFlag = false;

    private boolean flag = true;
    /**
     * True at start so the first location fix centres the camera; the confirm button sets it true
     * again, a reverse-geocode result and the detail button set it false.
     */
    private boolean isFirstLocation = true;
    private String addressEnd = "";
    private String addressStart = "";
    public static final String KEY_LOCATIONS = "locations";
    /**
     * Extra key under which the confirm button returns reverseGeoCodeResult.
     */
    public static final String KEY_ADDRESS = "address";

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_address);
    }

    @Override
    public void initData() {
        super.initData();
        intent = this.getIntent();
        // Whichever of these extras is non-empty picks the detail button's label, the start one
        // winning if both are set; addressEnd is also forwarded to the detail screen.
        addressStart = intent.getStringExtra("REQUESTCODE_START");
        addressEnd = intent.getStringExtra("REQUESTCODE_END");
        if (addressStart != null && !addressStart.equals("")) {
            tvDetailAddress.setText(getResources().getString(R.string.activity_address_detail1));
        } else if (addressEnd != null && !addressEnd.equals("")) {
            tvDetailAddress.setText(getResources().getString(R.string.activity_address_detail2));
        }
        // Stays hidden until MyLocationListener receives the first fix.
        mapAddress.setVisibility(View.INVISIBLE);
        //百度地图
        baiduMap = mapAddress.getMap();
        mapAddress.showZoomControls(true);
        mapAddress.removeViewAt(1); // 隐藏百度Logo
        //设置地图类型包括：BaiduMap.MAP_TYPE_NORMAL:普通地图，BaiduMap.MAP_TYPE_SATELLITE:卫星图,BaiduMap.MAP_TYPE_NONE:空白地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MyLocationListener myListener = new MyLocationListener();
        mLocationClient = new LocationClient(this);
        int span = 60000;

        // Configures mLocationClient with the listener and span through LocationUtil; fixes arrive
        // in MyLocationListener.
        LocationUtil.initLocation(span, myListener, mLocationClient);
        LocationUtil.setOverlookEnable(baiduMap);
        //地址、坐标-》地址,地址匹配
        GCSearch = GeoCoder.newInstance();
        //创建搜索建议实例
        suggestionSearch = SuggestionSearch.newInstance();
        List<SearchEntry> results = app.getBxDB().findAll(SearchEntry.class);
        // Keeps only the last four records: with seven, i runs 2, 1, 0, removing the first three
        // and leaving original indices 3 to 6. Going from the highest index down stops the
        // removals from shifting indices still to be removed.
        if (results.size() > 4) {
            for (int i = results.size() - 5; i >= 0; i--) {
                results.remove(i);
            }
        }
        // With no history the overlay is hidden; with some, the list is shown.
        if (results.size() <= 0) {
            llOverlayAddress.setVisibility(View.GONE);
        }
        lvResultAddress.setAdapter(new AddressResultAdapter(this, results));
        if (results.size() > 0) {
            lvResultAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        imgBackAddress.setOnClickListener(this);
        // Each edit of the search box requests suggestions through myTextWatch.
        etvSearchAddress.addTextChangedListener(new myTextWatch());
        etvSearchAddress.setOnClickListener(this);
        tvOkAddress.setOnClickListener(this);
        tvDetailAddress.setOnClickListener(this);
        imgBackAddress.setOnClickListener(this);
        llOverlayAddress.setOnClickListener(this);
        lvResultAddress.setOnItemClickListener(this);
        etvSearchAddress.setOnClickListener(this);
        rlTopSearchAddress.setOnClickListener(this);
        tvSearchAddress.setOnClickListener(this);
        imgRegressionAddress.setOnClickListener(this);
        imgDeleteAddress.setOnClickListener(this);
        /**
         * 地图状态改变相关接口
         */
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            //地图状态改变结束
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // A finish that follows a list tap is consumed here, because onItemClick already
                // issued its own reverse geocode.
                if (!mapStatusFlag) {
                    //说明为列表项点击引起的地图移动
                    mapStatusFlag = true;
                } else {
                    // Otherwise the new map centre becomes latLng and is reverse-geocoded,
                    // answered in onGetReverseGeoCodeResult.
                    LatLng target = mapStatus.target;
                    double latitude = target.latitude;
                    double longitude = target.longitude;
                    latLng = new LatLng(latitude, longitude);
                    ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                    option.location(new LatLng(latitude, longitude));
                    //发起坐标-》地址查询
                    GCSearch.reverseGeoCode(option);
                    //设置查询结果--》地址，建议结果的监听
                    GCSearch.setOnGetGeoCodeResultListener(AddressMapActivity.this);
                }
            }
        });
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Dropped while poiFlag is false, so text written by a reverse geocode does not
                // reopen the list.
                if (poiFlag) {
                    List<SearchEntry> results = new ArrayList<>();
                    if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                        // Entries with a null key are skipped, and one whose construction throws
                        // is skipped by the empty catch.
                        for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                            try {
                                if (CITY_QINGDAO.equals("")) {//如果城市代号为空，表示允许搜索全城市的地址
                                    if (info.key != null) {
                                        results.add(new SearchEntry(info.key, info.district, info.pt.latitude + "", info.pt.longitude + ""));
                                    } else {
                                        continue;
                                    }
                                } else {
                                    // Otherwise only suggestions whose city equals the filter are
                                    // kept.
                                    if (info.key != null && CITY_QINGDAO.equals(info.city)) {
                                        results.add(new SearchEntry(info.key, info.district, info.pt.latitude + "", info.pt.longitude + ""));
                                    } else {
                                        continue;
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Replaced and shown only when the result and its suggestion list are
                        // non-null; otherwise the previous list stays.
                        lvResultAddress.setAdapter(new AddressResultAdapter(AddressMapActivity.this, results));
                        setLlVisibily(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * A forward-geocode point goes to setMap with the location dot set; a null location is
     * ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        //获取地理编码结果
        LatLng latLng = result.getLocation();//根据地理名称获取经纬度
        if (latLng != null) {
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            setMap(new LatLng(latitude, longitude), true, true);
        }
    }

    /**
     * 根据经纬度获取地址名称的监听
     *
     * @param result
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Stored even without a POI list, which keeps the detail and confirm buttons inactive
        // until a later result has POIs.
        reverseGeoCodeResult = result;
        if (result.getPoiList() != null) {
            String addressDetail = result.getAddress();
            String name = "";
            if (result.getPoiList().size() != 0) {
                name = result.getPoiList().get(0).name;
            }
            // Text is street plus street number plus the first POI name, or nothing after the
            // number when no POI exists. setText runs the TextWatcher, which sets poiFlag true and
            // requests suggestions, so poiFlag must be cleared after this line for those results
            // to be dropped.
            etvSearchAddress.setText(result.getAddressDetail().street + result.getAddressDetail().streetNumber + name);
            etvSearchAddress.setSelection(etvSearchAddress.getText().length());//把光标设置到最后，用户体验
            poiFlag = false;
            // Keeps later location fixes from moving the camera away from the address just
            // resolved.
            isFirstLocation = false;
        }
    }

    /**
     * Shows or hides the result list, its overlay and the top bar together.
     */
    private void setLlVisibily(int status) {
        lvResultAddress.setVisibility(status);
        llOverlayAddress.setVisibility(status);
        llTopSystemAddress.setVisibility(status);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back_address:
                finish();
                break;

            case R.id.img_delete_address:
                // Clearing the text also runs afterTextChanged, which empties and hides the list.
                etvSearchAddress.setText("");
                imgDeleteAddress.setVisibility(View.GONE);
                break;
            case R.id.img_regression_address:
                // setMap moves the camera only while isFirstLocation is true; otherwise this just
                // updates latLng and the location dot.
                if (location != null) {
                    setMap(new LatLng(location.getLatitude(), location.getLongitude()), true, true);
                }
                break;
            case R.id.ll_overlay_address:
                setLlVisibily(View.GONE);
                break;
            case R.id.tv_detail_address:
                // The chosen place stays: a later location fix must not move the camera back.
                isFirstLocation = false;
                intent = new Intent(AddressMapActivity.this, AddressDetailActivity.class);
                // Opens the detail screen only when the last reverse geocode found a POI and
                // passes the city check; its values return in onActivityResult.
                if (reverseGeoCodeResult != null &&
                        reverseGeoCodeResult.getPoiList() != null &&
                        reverseGeoCodeResult.getPoiList().size() >= 1 &&
                        reverseGeoCodeResult.getPoiList().get(0) != null) {
                    if (CITY_QINGDAO.equals("") || CITY_QINGDAO.equals(reverseGeoCodeResult.getAddressDetail().city)) {
                        intent.putExtra("address", etvSearchAddress.getText().toString());
                        intent.putExtra("state", addressEnd);
                        startActivityForResult(intent, REQUESTCODE_ADDRESS_DETAIL);
                    }
                }
                break;
            case R.id.tv_ok_address:
                // Set before the checks, so even when they fail the next setMap call recentres the
                // camera.
                isFirstLocation = true;
                if (reverseGeoCodeResult != null &&
                        reverseGeoCodeResult.getPoiList() != null &&
                        reverseGeoCodeResult.getPoiList().size() >= 1 &&
                        reverseGeoCodeResult.getPoiList().get(0) != null) {
                    if (CITY_QINGDAO.equals("")
                            || CITY_QINGDAO.equals(reverseGeoCodeResult.getAddressDetail().city)) {
                        // Returned with the detail-screen values, which stay null if that screen
                        // never sent data, under result code 1.
                        intent.putExtra(KEY_ADDRESS, reverseGeoCodeResult);
                        intent.putExtra("floor", addressFloor);
                        intent.putExtra("name", contactName);
                        intent.putExtra("way", contactPhone);
                        setResult(1, intent);
                        finish();
                    }
                }

                break;
            case R.id.tv_search_address:
                // Searches the current text; city is null until the first fix.
                suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(etvSearchAddress.getText().toString()).city(city));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; only non-null data for the detail request updates the three
        // values.
        if (data != null) {
            if (requestCode == REQUESTCODE_ADDRESS_DETAIL) {
                addressFloor = data.getStringExtra("floor");
                contactName = data.getStringExtra("name");
                contactPhone = data.getStringExtra("way");
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The adapter may hold history or suggestions, whichever was installed last.
        AddressResultAdapter addressResultAdapter = (AddressResultAdapter) adapterView.getAdapter();
        SearchEntry entry = (SearchEntry) addressResultAdapter.getItem(i);
        if (entry != null && entry.getLatitude() != null) {
            //地图状态的建造者
            MapStatus.Builder builder = new MapStatus.Builder();
            //设置地图中心位置，放大级别
            builder.target(latLng).zoom(16.0f);
            // setMap stores the entry's point in latLng without placing the dot, and the reverse
            // geocode below reads latLng, so it resolves the tapped entry.
            setMap(new LatLng(Double.valueOf(entry.getLatitude()), Double.valueOf(entry.getLongitude())), false, true);
            mapStatusFlag = false;//下一次地图状态改变由点击列表项产生
            clickItenFlag = true;//是否是点击列表项
            poiFlag = false;//是否搜索建议
            // mapStatusFlag is already false here, so this animation's finish callback skips the
            // drag geocode.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(
                    //设置地图中心点
                    new LatLng(Double.valueOf(entry.getLatitude()), Double.valueOf(entry.getLongitude()))).zoom(16.0f).build()));//地图聚焦倍数
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            //需要的是地图中心点
            option.location(latLng);
            GCSearch.reverseGeoCode(option);//发起匹配
            //设置监听
            GCSearch.setOnGetGeoCodeResultListener(this);//注册匹配监听
        }
        setLlVisibily(View.GONE);
        // The tapped entry is saved unless it matches one of the last four records by address and
        // key; older records are not compared.
        List<SearchEntry> results = app.getBxDB().findAll(SearchEntry.class);
        boolean addFlag = true;
        if (results.size() > 4) {
            for (int j = results.size() - 5; j >= 0; j--)
                results.remove(j);
        }
        for (int k = 0; k < results.size(); k++) {
            SearchEntry entry1 = results.get(k);
            if (entry.getAddress().equals(entry1.getAddress()) && entry.getKey().equals(entry1.getKey())) {
                addFlag = false;
                break;
            }
        }
        if (addFlag) {
            app.getBxDB().save(entry);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etvSearchAddress.getWindowToken(), 0); //强制隐藏键盘

    }

    /**
     * Stores the point as latLng and enables the location layer; with flagInit the dot is placed
     * there with direction 100, and the layer uses normal mode, no direction arrow and the default
     * icon.
     */
    private void setMap(LatLng latLng, boolean flagInit, boolean flagRefresh) {
        this.latLng = latLng;
        baiduMap.setMyLocationEnabled(true);
        if (flagInit) {
            MyLocationData locData = new MyLocationData.Builder().direction(100).latitude(latLng.latitude).longitude(latLng.longitude).build();
            baiduMap.setMyLocationData(locData);
        }
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, false, null));
        // The camera moves only while isFirstLocation is true, and this resets it. Later calls
        // just update latLng and the location dot until a confirm tap sets it true again.
        if (isFirstLocation) {
            MapStatus.Builder builder = new MapStatus.Builder();
            //设置地图中心位置，放大级别
            builder.target(latLng).zoom(16.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            isFirstLocation = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AddressMapActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume on so the MapView follows the activity lifecycle.
        mapAddress.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapAddress.onDestroy();
        // Stops location updates and releases the suggestion search and the geocoder along with the map.
        mLocationClient.stop();
        suggestionSearch.destroy();
        GCSearch.destroy();
    }

    /**
     * Each fix is kept for the return button, sent through setMap, reveals the map hidden in
     * initData and sets the city used by suggestion searches.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location1) {
            location = location1;
            setMap(new LatLng(location1.getLatitude(), location1.getLongitude()), true, true);

            mapAddress.setVisibility(View.VISIBLE);
            city = location1.getCity();
        }
    }

    /**
     * 简化TextWatcher
     */
    class myTextWatch implements TextWatcher {
        public myTextWatch() {
        }

        /**
         * Runs before every edit, including a reverse geocode's setText, which clears the flag
         * again itself.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            poiFlag = true;//是否搜索建议
        }

        /**
         * Requests suggestions on every change, even to empty text; the delete icon is shown once
         * text exists and hidden only by its own click.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //发起搜索
            suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).
                    keyword(etvSearchAddress.getText().toString()));
            if (etvSearchAddress.getText().toString().length() != 0) {
                imgDeleteAddress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing the text empties the list and hides the list, overlay and top bar.
            if (editable.length() == 0) {
                lvResultAddress.setAdapter(new AddressResultAdapter(AddressMapActivity.this, new ArrayList<SearchEntry>()));
                setLlVisibily(View.GONE);
            }
        }
    }
}
