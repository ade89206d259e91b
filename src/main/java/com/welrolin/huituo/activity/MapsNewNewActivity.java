/*
 * Collects business contact records from map point-of-interest searches and uploads them to the
 * app's server. The user picks a map provider (AMap, Baidu or Tencent), a search mode (keyword in
 * a region, trade category in a region, or keyword within a radius of the last AMap location fix)
 * and a region. Start then runs a chain of page requests: each handled page drops entries without
 * a phone number, draws markers, posts the rest to "/appapi/customercollect/add", adds to a
 * running count and asks for the next page. Shared fields carry the state between callbacks: page
 * and num are reset by Start and advanced per page, isPOI lets a cancelled progress dialog stop
 * the chain, and lp, province, city, area and citycode come from the AMap fix or the region
 * picker. The trade list fetched at start-up fills the trade and radius popups.
 */
package com.welrolin.huituo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.welrolin.huituo.R;
import com.welrolin.huituo.adapter.PoiListAdapter;
import com.welrolin.huituo.adapter.TradesAdapter;
import com.welrolin.huituo.base.BaseNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.base.netWork.LoginContract;
import com.welrolin.huituo.entity.Bean;
import com.welrolin.huituo.entity.GetTradesBean;
import com.welrolin.huituo.entity.Houtai;
import com.welrolin.huituo.entity.PoiProvince;
import com.welrolin.huituo.utils.GetJsonDataUtil;
import com.welrolin.huituo.utils.SpUtils;
import com.welrolin.huituo.utils.mapapi.overlayutil.PoiOverlay;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is itself the callback for AMap location and POI search, Baidu POI search, Tencent
 * location and long press, and the presenter's network replies. Results from every provider
 * therefore land in methods of this class and work on one shared set of fields. Several interface
 * methods here have empty bodies.
 */
public class MapsNewNewActivity extends BaseNewActivity implements AMap.OnMyLocationChangeListener,
        PoiSearch.OnPoiSearchListener, LocationSource
        , AMapLocationListener, LoginContract.IView,
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener,
        AdapterView.OnItemClickListener, PoiListAdapter.OnGetChildrenLocationListener, com.tencent.tencentmap.mapsdk.maps.LocationSource,
        TencentMap.OnMapLongClickListener, TencentLocationListener {
    /**
     * The AMap 2D map view. Unlike the other two map views it is not bound by ButterKnife but
     * looked up in initView, so it stays null until initView has run.
     */
    com.amap.api.maps2d.MapView mMapView = null;
    /**
     * Controller taken from mMapView. AMap POI markers, the centre marker and the circle are drawn
     * on it, and clear() wipes them all before a new first page.
     */
    AMap aMap;
    /**
     * Style for the AMap location dot, filled in initView before it is handed to aMap.
     */
    com.amap.api.maps2d.model.MyLocationStyle myLocationStyle;

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.gaode)
    RadioButton gaode;
    @BindView(R.id.baidu)
    RadioButton baidu;
    @BindView(R.id.tengxun)
    RadioButton tengxun;

    /**
     * Provider choice. Its listener sets maptype and shows the matching map view.
     */
    @BindView(R.id.check_type)
    RadioGroup checkType;
    /**
     * Shows num, the running total of kept results for the current search.
     */
    @BindView(R.id.get_num)
    TextView getNum;

    @BindView(R.id.quantu)
    RadioButton quantu;
    @BindView(R.id.fenlei)
    RadioButton fenlei;
    @BindView(R.id.fanwei)
    RadioButton fanwei;
    @BindView(R.id.tencentmap)
    com.tencent.tencentmap.mapsdk.maps.MapView tengxuntMap;
    /**
     * Mode choice. The checked button id, not findtype, decides which branch Start and the result
     * callbacks take and which extra fields go into each upload.
     */
    @BindView(R.id.source_check)
    RadioGroup sourceCheck;
    @BindView(R.id.title)
    TextView title;
    /**
     * Region text. Start refuses to run while it is empty, and only the picker and the my-location
     * button write to it.
     */
    @BindView(R.id.chengshi)
    TextView chengshi;
    /**
     * Keyword for range mode; it may be left empty, only the radius is checked.
     */
    @BindView(R.id.edit_fanwei)
    EditText edit_fanwei;
    /**
     * Keyword for whole-map mode; Start refuses an empty one.
     */
    @BindView(R.id.edit_quantu)
    EditText editQuantu;
    @BindView(R.id.addr)
    LinearLayout addr;
    /**
     * Holds the chosen trade name. While it still shows the placeholder "选择行业" a category search
     * will not start.
     */
    @BindView(R.id.text_fhang)
    TextView textFhang;
    @BindView(R.id.lin_fenlei)
    LinearLayout linFenlei;
    /**
     * Label for the radius chosen in the radius popup, such as "5km".
     */
    @BindView(R.id.text_fjuli)
    TextView textFjuli;
    @BindView(R.id.lin_fanwei)
    LinearLayout linFanwei;
    @BindView(R.id.text_map)
    TextView text_map;
    @BindView(R.id.def_yes)
    ImageView defYes;
    @BindView(R.id.def_no)
    ImageView defNo;
    /**
     * Toggle button whose state is kept in isDef.
     */
    @BindView(R.id.quan)
    ImageView quan;
    @BindView(R.id.text_hang)
    TextView textHang;
    @BindView(R.id.start)
    Button start;
    /**
     * Trade popup, built by showPopwindows once the trade list reply arrives; null until then.
     */
    private PopupWindow popupWindows;
    /**
     * Radius popup, built by showPopwindow at the same moment as the trade popup.
     */
    private PopupWindow popWindow;

    /**
     * Region picker; a new one is built on each click of the region row.
     */
    private OptionsPickerView pvOptions;
    /**
     * Network presenter, attached to this activity in initView; its replies come back through
     * requesta or fail.
     */
    private PressenterImpl pressenter;
    private RelativeLayout mPoiDetail;


    /**
     * Province beans parsed from full.json. They are kept so the picker callback can read a
     * district's code from the three selected indices.
     */
    private List<PoiProvince.DataBean> options1Items = new ArrayList<>();
    /**
     * Province names, the first picker column.
     */
    private ArrayList<String> optionshItems = new ArrayList<>();
    /**
     * City names per province; entry p lines up with options1Items entry p.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * District names per province and city. Every city gets at least one entry, an empty string
     * when it has no districts, so the third column never has an empty list.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    /**
     * Region used by every search and upload. citycode starts with a fixed value and is replaced
     * by the first AMap fix's ad code, by the picker's district code or by the my-location button.
     */
    private String province = "", city = "", area = "", citycode = "110000";
    /**
     * Last accepted AMap result page; its POI list is filtered in place.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * Current AMap query. onPoiSearched ignores any reply whose query does not equal it, so each
     * new page request makes replies to older ones stale.
     */
    private PoiSearch.Query query;// Poi查询条件类
    /**
     * Filtered POIs of the latest AMap page, shared with the overlay built from them.
     */
    private List<PoiItem> poiItems;// poi数据
    private Marker mlastMarker;
    /**
     * Overlay of the latest AMap page; it is removed before a new first page is drawn.
     */
    private myPoiOverlay poiOverlay;// poi图层
    /**
     * True while the quan toggle shows text_map and defYes.
     */
    private boolean isDef = false;
    /**
     * maptype is 1 for AMap, 2 for Baidu and 3 for Tencent and picks the search branch. findtype
     * is 1, 2 or 3 for whole-map, category and range mode; it is sent as customer_type and passed
     * to the manage screen.
     */
    private int maptype = 2, findtype = 2;
    /**
     * First three trades of the server list, shown in the hot grid. Selection lives in each bean's
     * param_check, "1" for the chosen trade.
     */
    private List<GetTradesBean.DataBean> getTradesBean = new ArrayList<>();
    /**
     * The remaining trades, shown in the full grid.
     */
    private List<GetTradesBean.DataBean> getTradesBeans = new ArrayList<>();


    /*  百度*/
    private BaiduMap mBaiduMap = null;
    /**
     * Baidu POI search; its replies go to onGetPoiResult. It is destroyed in onDestroy.
     */
    private com.baidu.mapapi.search.poi.PoiSearch mPoiSearch = null;
    /**
     * Baidu marker bitmap, recycled in onDestroy.
     */
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    /**
     * Whether paging may go on. Start sets it true and cancelling the progress dialog sets it
     * false. The AMap and Baidu callbacks still handle the page in flight but then request no
     * more; the Tencent callbacks return at once.
     */
    boolean isPOI = true;


    /**
     * Created on first use and reused for later searches.
     */
    private ProgressDialog progDialog = null;// 搜索时进度条


    /**
     * Taken from tencentMap in initView so the location button can be switched on.
     */
    protected UiSettings mapUiSettings; // 如果需要操作地图上的UI控件，调用getUiSettings()方法获取 UiSettings。
    /**
     * Controller of the Tencent map view; Tencent search results are drawn on it.
     */
    private TencentMap tencentMap;
    /**
     * Tencent location source. Updates start in the Tencent activate and are removed in onDestroy.
     */
    private TencentLocationManager locationManager; // 定位模块相关变量
    /**
     * Request built in initLocation with a 3000 ms interval.
     */
    private TencentLocationRequest locationRequest;
    /**
     * Listener handed over by the Tencent map in activate. Tencent fixes and long-press points are
     * pushed to it to move the location dot.
     */
    private com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Location dot style, set up in initView before initLocation applies it to the map.
     */
    private MyLocationStyle locationStyle;
    /**
     * User id read from preferences in initView and sent with every upload.
     */
    private String uid;
    /**
     * Icons for the first ten AMap markers by index. Every entry is the same drawable, so all AMap
     * POI markers share one icon.
     */
    private int[] markers = {R.drawable.poi_marker,
            R.drawable.poi_marker,
            R.drawable.poi_marker,
            R.drawable.poi_marker,
            R.drawable.poi_marker,
            R.drawable.poi_marker,
            R.drawable.poi_marker,
            R.drawable.poi_marker,
            R.drawable.poi_marker,
            R.drawable.poi_marker};


    /**
     * Presenter success callback. A trade list reply with code 1 is split by position: indices 0
     * to 2 go to the hot list, the rest to the full list. Example: five trades put three beans in
     * getTradesBean and two in getTradesBeans. Both popups are then built from these lists.
     * Replies of other types or codes are ignored apart from the Bean case below.
     */
    @Override
    public void requesta(Object object) {
        if (object instanceof GetTradesBean) {
            GetTradesBean bean = (GetTradesBean) object;
            if (bean.getCode() == 1) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (i < 3) {
                        getTradesBean.add(bean.getData().get(i));
                    } else {
                        getTradesBeans.add(bean.getData().get(i));
                    }

                }
                // The popups are built only after both lists are filled, because showPopwindows
                // hands these lists to its adapters when it builds them.
                showPopwindow();
                showPopwindows();
            }
        }
        // Upload replies show the server's message.
        if (object instanceof Bean) {
            Toast.makeText(this, ((Bean) object).getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every network failure shows the same generic message; msg itself is not shown.
     */
    @Override
    public void fail(String msg) {
        Toast.makeText(this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_maps;
    }

    @Override
    protected void initData() {

    }

    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;


    /**
     * Wires the three maps, both location sources, the mode and provider groups and the region
     * data, then asks for the trade list. The steps depend on order: views must be bound before
     * use, the presenter attached before it sends, and the Tencent style built before initLocation
     * applies it.
     */
    @Override
    protected void initView() {
        stateNetWork();
        // Binding must come before any @BindView field is touched below.
        ButterKnife.bind(this);
        // Permissions are only requested here. Setup goes on at once without waiting for the
        // user's answer.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // 已经获取了权限
            Log.i("location", "已获取权限");
        } else {
            // 没有获取权限
            EasyPermissions.requestPermissions(this, "必要的权限", 0, permissions);
        }
        /*百度*/
        pressenter = new PressenterImpl();
        // Attaching before the trade list request below makes sure the reply can reach requesta.
        pressenter.attachView(this);
        // Baidu map controller and POI search; search replies come to onGetPoiResult on this
        // activity.
        mBaiduMap = bmapView.getMap();
        mPoiSearch = com.baidu.mapapi.search.poi.PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        /*百度*/

        /* 腾讯*/
        tencentMap = tengxuntMap.getMap();
        // The Tencent map's own location button is shown, and long presses go to onMapLongClick.
        mapUiSettings = tencentMap.getUiSettings();
        mapUiSettings.setMyLocationButtonEnabled(true);
        tencentMap.setOnMapLongClickListener(this);
        // The dot style has to exist before initLocation, which passes it to the map.
        locationStyle = new MyLocationStyle();
        locationStyle.strokeWidth(3);
        //设置精度圈填充颜色
        locationStyle.fillColor(getResources().getColor(R.color.style));
        locationStyle = locationStyle.myLocationType(3);
        // initLocation makes this activity the Tencent map's location source and turns the layer
        // on, which lets the map call the Tencent activate and start updates.
        initLocation();
        // Tapping the Tencent location dot only shows a toast; returning true marks the tap as
        // handled.
        tencentMap.setMyLocationClickListener(new TencentMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClicked(LatLng latLng) {
                Toast.makeText(MapsNewNewActivity.this, "内置定位标点击回调", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        tencentMap.setBuildingEnable(false);

        /* 腾讯*/

        uid = SpUtils.getString(MapsNewNewActivity.this, "uid");
        // The type extra must be present. switch on a null String throws. "1" opens whole-map mode,
        // "2" category mode, "3" range mode, and any other value keeps the defaults.
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "1":
                findtype = 1;
                title.setText("全图客源");
                editQuantu.setVisibility(View.VISIBLE);
                linFenlei.setVisibility(View.GONE);
                linFanwei.setVisibility(View.GONE);
                quantu.setChecked(true);
                break;
            case "2":
                findtype = 2;
                title.setText("分类客源");
                editQuantu.setVisibility(View.GONE);
                linFenlei.setVisibility(View.VISIBLE);
                linFanwei.setVisibility(View.GONE);
                fenlei.setChecked(true);
                break;
            case "3":
                findtype = 3;
                title.setText("范围客源");
                editQuantu.setVisibility(View.GONE);
                linFenlei.setVisibility(View.GONE);
                linFanwei.setVisibility(View.VISIBLE);
                addr.setClickable(false);
                fanwei.setChecked(true);
                break;
        }

        // The AMap view gets its creation call before its map is used.
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        myLocationStyle = new com.amap.api.maps2d.model.MyLocationStyle();
        myLocationStyle.myLocationIcon(com.amap.api.maps2d.model.BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        // The location source is set before the layer is enabled. Enabling it makes AMap call
        // activate on this activity, which starts the AMap location client whose fixes fill the
        // region fields and lp.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位


        // Net effect per case: Baidu leaves only bmapView visible, AMap only mMapView, and Tencent
        // shows tengxuntMap with bmapView still visible and mMapView hidden. The result callbacks
        // read maptype again on every page, so a change here during a running chain sends the next
        // page request to the newly chosen provider.
        checkType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.baidu:
                        maptype = 2;
                        tengxuntMap.setVisibility(View.GONE);
                        mMapView.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.GONE);
                        bmapView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.gaode:
                        maptype = 1;
                        bmapView.setVisibility(View.GONE);
                        tengxuntMap.setVisibility(View.GONE);
                        mMapView.setVisibility(View.VISIBLE);

                        break;
                    case R.id.tengxun:
                        maptype = 3;
                        bmapView.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.GONE);
                        tengxuntMap.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Same screen changes as the type extra switch above. Range mode also makes the region row
        // unclickable, because every range search centres on lp rather than on the picked region.
        sourceCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.quantu:
                        findtype = 1;
                        title.setText("全图客源");
                        editQuantu.setVisibility(View.VISIBLE);
                        linFenlei.setVisibility(View.GONE);
                        linFanwei.setVisibility(View.GONE);
                        addr.setClickable(true);
                        break;
                    case R.id.fenlei:
                        findtype = 2;
                        title.setText("分类客源");
                        editQuantu.setVisibility(View.GONE);
                        linFenlei.setVisibility(View.VISIBLE);
                        linFanwei.setVisibility(View.GONE);
                        addr.setClickable(true);
                        break;
                    case R.id.fanwei:
                        findtype = 3;
                        title.setText("范围客源");
                        editQuantu.setVisibility(View.GONE);
                        linFenlei.setVisibility(View.GONE);
                        linFanwei.setVisibility(View.VISIBLE);
                        addr.setClickable(false);
                        break;
                }
            }
        });
        // The region lists must be filled before the region row can open the picker.
        initJsonData();
        // Baidu is the starting provider: maptype 2 and only bmapView visible.
        maptype = 2;
        tengxuntMap.setVisibility(View.GONE);
        mMapView.setVisibility(View.GONE);
        bmapView.setVisibility(View.VISIBLE);

        // Trade list request; its reply goes to requesta, which builds both popups.
        Map<String, String> hashMap = new HashMap<>();

        hashMap.put("token", "YOUR_API_TOKEN");
        pressenter.sendMessage(this, "/appapi/customercollect/trades_list",
                hashMap, GetTradesBean.class);


    }

    /**
     * Decodes a drawable and scales it to 55 by 55 pixels whatever its size, using 55/width on x
     * and 55/height on y, so the aspect ratio is not kept. Example: a 110 by 220 bitmap gets
     * factors 0.5 and 0.25 and comes out 55 by 55. The last argument turns on filtering while
     * scaling.
     */
    private Bitmap getBitMap(int resource) {
        Resources resources = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resource);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scale = 55f;
        matrix.postScale(scale / width, scale / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Only the Tencent view gets onStart and onStop; the AMap and Baidu views get resume, pause
     * and destroy calls.
     */
    @Override
    protected void onStart() {
        super.onStart();
        tengxuntMap.onStart();
    }

    /**
     * Prepares Tencent location in GCJ-02 coordinates and sets the map's location source, layer
     * and style. The request is only built here; updates start when the Tencent map calls activate
     * with its listener.
     */
    private void initLocation() {
        // 通过TencentLocationManager单例对象获取定位对象
        locationManager = TencentLocationManager.getInstance(MapsNewNewActivity.this);
        //设置坐标系为 gcj-02
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);

        //创建定位请求
        locationRequest = TencentLocationRequest.create();

        //修改定位请求参数
        locationRequest.setInterval(3000);

        //设置腾讯地图内置定位使用的数据源
        tencentMap.setLocationSource(this);
        //开启定位图层
        tencentMap.setMyLocationEnabled(true);
        //设置定位图标
        tencentMap.setMyLocationStyle(locationStyle);

    }


    /**
     * Shows a spinner that can be cancelled with the back key. Cancelling sets isPOI false, which
     * is how the user stops a chain of page requests. The dialog is not dismissed after each page,
     * only when a chain ends with no data or a failure.
     */
    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索...");
        progDialog.show();
        progDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                isPOI = false;
            }
        });
    }

    /**
     * 隐藏进度条
     */
    private void dissmissProgressDialog() {
        // Does nothing before the first showProgressDialog.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * Handles every ButterKnife-bound click: back, region picker, Start, manage screen, my
     * location, the two trade rows, the radius row and the quan toggle.
     */
    @OnClick({R.id.back, R.id.addr, R.id.start, R.id.manage, R.id.mylocation, R.id.lin_fenlei, R.id.lin_fhang,
            R.id.lin_fjuli, R.id.quan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.lin_fenlei:
                // Both popups exist only once the trade list has arrived.
                if (popupWindows == null) {
                    break;
                }
                setBackgroundAlpha(0.5f);
                popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            // The trade row opens the same popup as the category row.
            case R.id.lin_fhang:
                if (popupWindows == null) {
                    break;
                }
                setBackgroundAlpha(0.5f);
                popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            // Radius popup; like the trade popup it does not exist until the trade list has
            // arrived.
            case R.id.lin_fjuli:
                if (popWindow == null) {
                    break;
                }
                setBackgroundAlpha(0.5f);
                popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            // Flips isDef and swaps which of the two indicator images and the map label are shown.
            case R.id.quan:
                if (isDef) {
                    text_map.setVisibility(View.GONE);
                    quan.setBackgroundResource(R.drawable.back_quan);
                    defNo.setVisibility(View.VISIBLE);
                    defYes.setVisibility(View.GONE);

                } else {
                    text_map.setVisibility(View.VISIBLE);
                    quan.setBackgroundResource(R.drawable.back_quans);
                    defYes.setVisibility(View.VISIBLE);
                    defNo.setVisibility(View.GONE);
                }
                isDef = !isDef;
                break;
            case R.id.manage:
                // The manage screen gets the current mode as the string "1", "2" or "3".
                Intent intent = new Intent(MapsNewNewActivity.this, ManagerNewActivity.class);
                intent.putExtra("type", "" + findtype);
                startActivity(intent);
                break;
            case R.id.mylocation:
                // This takes the region from the latest AMap fix and shows it. Before the first
                // location callback there is no fix to take.
                if (amapLocations == null) {
                    break;
                }
                province = amapLocations.getProvince();
                city = amapLocations.getCity();
                area = amapLocations.getDistrict();
                citycode = locationCode;
                chengshi.setText(province + city + area);

                break;
            case R.id.addr:
                // The three indices address options1Items, options2Items and options3Items in
                // parallel. Example: indices 0, 1 and 2 pick the first province, its second city
                // and that city's third district, and citycode comes from the third child of the
                // second child of the first province bean. The text shown is the three names
                // joined without separators.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getName()
                                + options2Items.get(options1).get(options2)
                                + options3Items.get(options1).get(options2)
                                .get(options3);


                        chengshi.setText(tx);
                        province = options1Items.get(options1).getName();
                        city = options2Items.get(options1).get(options2);
                        area = options3Items.get(options1).get(options2)
                                .get(options3);
                        citycode = options1Items.get(options1).getChildren().get(options2).getChildren().get(options3).getCode();


                    }
                }).build();
                // The picker gets only the name lists; options1Items is used inside the select
                // callback.
                pvOptions.setPicker(optionshItems, options2Items, options3Items);
                pvOptions.show();
                break;
            case R.id.start:
                // Start needs a region shown in the text, whether from the picker or the
                // my-location button.
                if (TextUtils.isEmpty(chengshi.getText().toString())) {
                    Toast.makeText(MapsNewNewActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each new search resets paging and the count: paging allowed again, first page,
                // zero results so far.
                isPOI = true;
                page = 1;
                num = 0;
                // Outer switch on provider, inner switch on the checked mode. Every branch
                // validates its input, sends page one and shows the dialog; later pages are
                // requested from the result callbacks.
                switch (maptype) {
                    case 1:
                        /*高德搜索*/
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                String searchKey = editQuantu.getText().toString();
                                if (searchKey == null || searchKey.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // An empty type string means any category; the search is limited
                                // to the city given by citycode.
                                query = new PoiSearch.Query(searchKey, "", citycode);//searchKey 表示你要查找的关键字，cityid 表示城市编码或者城市名称
                                query.setPageSize(100000);//设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码
                                query.setCityLimit(true);// 限定在城市范围内
                                PoiSearch poiSearch = null;
                                try {
                                    poiSearch = new PoiSearch(MapsNewNewActivity.this, query);
                                    poiSearch.setOnPoiSearchListener(MapsNewNewActivity.this);
                                    poiSearch.searchPOIAsyn();
                                    // The dialog is shown after the asynchronous request is sent;
                                    // the reply comes to onPoiSearched. If the constructor throws,
                                    // the exception is only printed and no dialog appears.
                                    showProgressDialog();

                                } catch (AMapException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case R.id.fenlei:
                                String searchKeyhang = textFhang.getText().toString();
                                // The label's placeholder text "选择行业" counts as no selection, so
                                // the search stops here.
                                if (searchKeyhang == null || searchKeyhang.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                query = new PoiSearch.Query(searchKeyhang, "",
                                        citycode);// 第一个参数表示关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码
                                query.setCityLimit(true);


                                try {
                                    poiSearch = new PoiSearch(MapsNewNewActivity.this, query);
                                    poiSearch.setOnPoiSearchListener(MapsNewNewActivity.this);

                                    poiSearch.searchPOIAsyn();
                                    showProgressDialog();

                                } catch (AMapException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Range mode needs a radius from the popup; the keyword may be empty.
                            case R.id.fanwei:
                                String searchKeyff = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // No city is given here; the circular bound set below, check
                                // metres around lp, limits the results instead.
                                query = new PoiSearch.Query(searchKeyff, "",
                                        "");// 第一个参数表示关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码

                                // The request is sent only when lp is set. lp starts at a fixed
                                // point and is replaced by each AMap fix.
                                if (lp != null) {
                                    try {
                                        poiSearch = new PoiSearch(MapsNewNewActivity.this, query);
                                        poiSearch.setOnPoiSearchListener(MapsNewNewActivity.this);
                                        poiSearch.setBound(new PoiSearch.SearchBound(lp, check, true));
                                        poiSearch.searchPOIAsyn();// 异步搜索
                                        showProgressDialog();
                                    } catch (AMapException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                        break;
                    case 2:
                        /*百度搜索*/

                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                String searchKey = editQuantu.getText().toString();
                                if (searchKey == null || searchKey.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The Baidu city is province, city and district joined into one
                                // string, ten results per page; replies go to onGetPoiResult.
                                mPoiSearch.searchInCity((new PoiCitySearchOption())
                                        .city(province + city + area)
                                        .keyword(searchKey)
                                        .pageNum(page)
                                        .cityLimit(true)
                                        .pageCapacity(10)
                                        .scope(2));

                                showProgressDialog();

                                break;
                            case R.id.fenlei:
                                String searchKeyhang = textFhang.getText().toString();
                                if (searchKeyhang == null || searchKeyhang.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mPoiSearch.searchInCity((new PoiCitySearchOption())
                                        .city(province + city + area)
                                        .keyword(searchKeyhang)
                                        .pageNum(page)
                                        .cityLimit(true)
                                        .pageCapacity(10)
                                        .scope(2));
                                showProgressDialog();

                                break;
                            // Baidu range search: a circle of check metres around lp, with lp's
                            // latitude and longitude copied unchanged into a Baidu LatLng.
                            case R.id.fanwei:

                                String searchKeyff = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                com.baidu.mapapi.model.LatLng ll = new com.baidu.mapapi.model.LatLng(lp.getLatitude(), lp.getLongitude());
                                PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword(searchKeyff)
                                        .location(ll)
                                        .radius(check)
                                        .pageNum(page)
                                        .radiusLimit(true)
                                        .pageCapacity(10)
                                        .scope(2);
                                mPoiSearch.searchNearby(nearbySearchOption);

                                showProgressDialog();
                                break;
                        }

                        break;
                    // Tencent searches page by calling themselves from their own success
                    // callbacks. Category mode uses the same region search as whole-map mode, with
                    // the trade name as keyword.
                    case 3:
                        /*腾讯*/
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                String searchKey = editQuantu.getText().toString();
                                if (searchKey == null || searchKey.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                page = 1;
                                showProgressDialog();
                                searchPoiquantu(searchKey);

                                break;
                            case R.id.fenlei:
                                String searchKeyhang = textFhang.getText().toString();
                                if (searchKeyhang == null || searchKeyhang.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                page = 1;
                                showProgressDialog();
                                searchPoiquantu(searchKeyhang);
                                break;
                            case R.id.fanwei:
                                String searchKeyff = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                page = 1;
                                showProgressDialog();
                                // Range mode searches a circle of check metres around lp instead
                                // of the region.
                                searchPoifanwei(searchKeyff);
                                break;
                        }
                        break;


                }


                break;


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        bmapView.onResume();
        tengxuntMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        bmapView.onPause();
        tengxuntMap.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        tengxuntMap.onStop();
    }


    @Override
    protected void onDestroy() {
        // Each map view is told about destruction so that its native resources are released. The
        // Baidu search is destroyed before the map is cleared, and the Tencent location updates end.
        super.onDestroy();
        mMapView.onDestroy();
        mBitmap.recycle();
        mPoiSearch.destroy();
        mBaiduMap.clear();
        bmapView.onDestroy();
        tengxuntMap.onDestroy();
        locationManager.removeUpdates(this);
    }

    /**
     * 1-based number of the page to ask for next. Start resets it to 1, and each handled page
     * increments it just before the follow-up request.
     */
    private int page = 1;
    /**
     * Running total of kept results across the pages of one search, reset by Start.
     */
    int num = 0;

    /**
     * AMap reply handler that also drives paging. An accepted page is filtered, drawn, uploaded
     * and counted, then the next page is requested if isPOI is still true. The chain ends when a
     * reply fails, has no result, or has no POIs left after filtering.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {


        // A failed code or a reply without a result or query goes to the final else, which ends
        // the chain.
        if (code == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Replies to any query other than the current one are dropped without further
                // action.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条

                    this.poiResult = poiResult;
                    // 去掉没有电话的结果
                    for (int i = 0; i < this.poiResult.getPois().size(); i++) {
                        if (this.poiResult.getPois().get(i).getTel() == null || this.poiResult.getPois().get(i).getTel().equals("")) {
                            this.poiResult.getPois().remove(i);
                            i--;
                        }

                    }
                    // The count uses the filtered size. Example: page 1 keeps 7 and page 2 keeps
                    // 4, so the text reads "本次共获客11条".
                    num = num + this.poiResult.getPois().size();
                    getNum.setText("本次共获客" + num + "条");
                    List<SuggestionCity> suggestionCities = this.poiResult
                            .getSearchSuggestionCitys();


                    this.poiItems = this.poiResult.getPois();

                    // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        // Only the first page clears the map; later pages add their markers on
                        // top.
                        if (page == 1) {
                            if (mlastMarker != null) {
                                resetlastmarker();
                            }

                            // 清理之前搜索结果的marker
                            if (poiOverlay != null) {
                                poiOverlay.removeFromMap();
                            }

                            // This also removes the centre marker and circle from the previous
                            // search, so they are drawn again below.
                            aMap.clear();// 清理掉地图上的所有marker
                        }
                        // A new overlay per page; zoomToSpan fits the camera to this page's points
                        // only.
                        poiOverlay = new myPoiOverlay(aMap, poiItems);
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();

                        // Marks lp, the point that range searches centre on, on every accepted
                        // page.
                        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                .icon(com.amap.api.maps2d.model.BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                                R.drawable.point4)))
                                .position(new com.amap.api.maps2d.model.LatLng(lp.getLatitude(), lp.getLongitude())));

                        CircleOptions circleOptions = new CircleOptions();
                        circleOptions.center(new com.amap.api.maps2d.model.LatLng(lp.getLatitude(), lp.getLongitude()));// 设置圆心
                        circleOptions.radius(0);//设置半径单位为米
                        circleOptions.strokeColor(Color.BLUE);// 设置边框颜色
                        circleOptions.fillColor(Color.argb(50, 1, 1, 1));// 设置圆形的填充颜色
                        circleOptions.strokeWidth(2);// 设置边框宽度
                        aMap.addCircle(circleOptions);
                        /*上传*/
                        List<Houtai> houtais = new ArrayList<>();
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem item = poiItems.get(i);
                            String address = item.getSnippet();
                            String title = item.getTitle();
                            String[] strings = item.getTel().split(";");
                            for (int j = 0; j < strings.length; j++) {
                                Houtai houtai = new Houtai();
                                houtai.setSnippet(address);
                                houtai.setTel(strings[j]);
                                houtai.setTitle(title);
                                houtai.setSource("1");
                                houtais.add(houtai);
                            }
                        }
                        // The records travel as one JSON string in collect_data, next to the user
                        // id and region fields.
                        String json = new Gson().toJson(houtais);
                        Map<String, String> hashMap = new HashMap<>();

                        hashMap.put("token", "YOUR_API_TOKEN");
                        hashMap.put("customer_type", findtype + "");
                        hashMap.put("collect_data", json);
                        hashMap.put("uid", uid);
                        hashMap.put("province", province);
                        hashMap.put("city", city);
                        hashMap.put("area", area);
                        // Mode-specific fields: keyword for whole-map mode, trade name for
                        // category mode, keyword plus radius in metres for range mode.
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                hashMap.put("search_key", editQuantu.getText().toString());
                                break;
                            case R.id.fenlei:
                                hashMap.put("industry", textFhang.getText().toString());
                                break;
                            case R.id.fanwei:
                                hashMap.put("search_key", edit_fanwei.getText().toString());
                                hashMap.put("distance", check + "");
                                break;

                        }

                        // One upload per page, sent before the next page is requested; its reply
                        // shows a toast through requesta.
                        pressenter.sendMessage(this, "/appapi/customercollect/add",
                                hashMap, Bean.class);

                        /*结束上传*/
                        if (isPOI) {
                            if (poiResult != null || poiResult.getPois() != null || poiResult.getPois().size() > 0) {
                                // page is raised first so the follow-up request asks for the next
                                // page.
                                page++;
                                // The follow-up repeats Start's checks on the inputs; they fail
                                // only if the user changed the fields while the chain was running.
                                switch (maptype) {
                                    case 1:
                                        /* 高德再搜索*/
                                        switch (sourceCheck.getCheckedRadioButtonId()) {
                                            case R.id.quantu:
                                                String searchKey = editQuantu.getText().toString();
                                                if (searchKey == null || searchKey.equals("")) {
                                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                // Replacing the query field means the equality check
                                                // at the top of this method accepts only this
                                                // follow-up's reply.
                                                query = new PoiSearch.Query(searchKey, "", citycode);//searchKey 表示你要查找的关键字，cityid 表示城市编码或者城市名称
                                                query.setPageSize(100000);//设置每页最多返回多少条poiitem
                                                query.setPageNum(page);// 设置查询页码
                                                query.setCityLimit(true);// 限定在城市范围内
                                                PoiSearch poiSearch = null;
                                                try {
                                                    poiSearch = new PoiSearch(MapsNewNewActivity.this, query);
                                                    poiSearch.setOnPoiSearchListener(MapsNewNewActivity.this);
                                                    poiSearch.searchPOIAsyn();
                                                } catch (AMapException e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            case R.id.fenlei:
                                                String searchKeyhang = textFhang.getText().toString();
                                                if (searchKeyhang == null || searchKeyhang.equals("选择行业")) {
                                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                query = new PoiSearch.Query(searchKeyhang, "",
                                                        citycode);// 第一个参数表示关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
                                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                                query.setPageNum(page);// 设置查询页码
                                                query.setCityLimit(true);
                                                PoiSearch poiSearchfl = null;
                                                try {
                                                    poiSearchfl = new PoiSearch(MapsNewNewActivity.this, query);
                                                    poiSearchfl.setOnPoiSearchListener(MapsNewNewActivity.this);
                                                    poiSearchfl.searchPOIAsyn();
                                                } catch (AMapException e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            case R.id.fanwei:
                                                String searchKeyff = edit_fanwei.getText().toString();
                                                if (check == 0) {
                                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                query = new PoiSearch.Query(searchKeyff, "",
                                                        "");// 第一个参数表示关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
                                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                                query.setPageNum(page);// 设置查询页码
                                                PoiSearch poiSearchfw = null;
                                                if (lp != null) {
                                                    try {
                                                        poiSearchfw = new PoiSearch(MapsNewNewActivity.this, query);
                                                        poiSearchfw.setOnPoiSearchListener(MapsNewNewActivity.this);
                                                        poiSearchfw.setBound(new PoiSearch.SearchBound(lp, check, true));
                                                        poiSearchfw.searchPOIAsyn();// 异步搜索
                                                    } catch (AMapException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                break;

                                        }
                                        break;
                                    // These follow-ups use the Baidu search, whose replies go to
                                    // onGetPoiResult.
                                    case 2:
                                        /*百度再搜索*/
                                        switch (sourceCheck.getCheckedRadioButtonId()) {
                                            case R.id.quantu:
                                                String searchKey = editQuantu.getText().toString();
                                                if (searchKey == null || searchKey.equals("")) {
                                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                mPoiSearch.searchInCity((new PoiCitySearchOption())
                                                        .city(province + city + area)
                                                        .keyword(searchKey)
                                                        .pageNum(page)
                                                        .cityLimit(true)
                                                        .pageCapacity(10000)
                                                        .scope(2));


                                                break;
                                            case R.id.fenlei:
                                                String searchKeyhang = textFhang.getText().toString();
                                                if (searchKeyhang == null || searchKeyhang.equals("选择行业")) {
                                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                mPoiSearch.searchInCity((new PoiCitySearchOption())
                                                        .city(province + city + area)
                                                        .keyword(searchKeyhang)
                                                        .pageNum(page)
                                                        .cityLimit(true)
                                                        .pageCapacity(10000)
                                                        .scope(2));
                                                break;
                                            case R.id.fanwei:
                                                String searchKeyfw = edit_fanwei.getText().toString();
                                                if (check == 0) {
                                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                com.baidu.mapapi.model.LatLng ll = new com.baidu.mapapi.model.LatLng(lp.getLatitude(), lp.getLongitude());

                                                mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(searchKeyfw)
                                                        .location(ll)
                                                        .radius(check)
                                                        .pageNum(page)
                                                        .radiusLimit(true)
                                                        .pageCapacity(10000)
                                                        .scope(2));

                                                break;
                                        }

                                        break;
                                    case 3:
                                        /*腾讯*/
                                        switch (sourceCheck.getCheckedRadioButtonId()) {
                                            case R.id.quantu:
                                                String searchKey = editQuantu.getText().toString();
                                                if (searchKey == null || searchKey.equals("")) {
                                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                break;
                                            case R.id.fenlei:
                                                String searchKeyhang = textFhang.getText().toString();
                                                if (searchKeyhang == null || searchKeyhang.equals("")) {
                                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                break;
                                            case R.id.fanwei:
                                                String searchKeyff = edit_fanwei.getText().toString();
                                                if (check == 0) {
                                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                break;
                                        }
                                        break;


                                }

                            }
                        }

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // No POIs but suggested cities: the chain ends and the suggestions are
                        // handed to showSuggestCity.
                        dissmissProgressDialog();
                        showSuggestCity(suggestionCities);
                    } else {
                        dissmissProgressDialog();
                        // No data at all: the message appears only for the first page, so a chain
                        // ending after several pages ends without a toast.
                        if (page == 1) {
                            Toast.makeText(MapsNewNewActivity.this,
                                    "抱歉，我们没有检测到任何数据", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
        } else {
            // Any non-success code (or a reply without a result) ends the chain. The message shows
            // only if this was the first page.
            dissmissProgressDialog();
            if (page == 1) {
                Toast.makeText(MapsNewNewActivity.this,
                        "抱歉，我们没有检测到任何数据", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Shows or hides the detail panel by visibility alone.
     */
    private void whetherToShowDetailInfo(boolean isToShow) {
        if (isToShow) {
            mPoiDetail.setVisibility(View.VISIBLE);

        } else {
            mPoiDetail.setVisibility(View.GONE);
        }
    }


    /**
     * 拼接推荐城市的信息
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }


    /**
     * Puts the default icon back on mlastMarker and forgets it. Callers must check mlastMarker for
     * null first, as onPoiSearched does.
     */
    private void resetlastmarker() {
        poiOverlay.getPoiIndex(mlastMarker);
        mlastMarker.setIcon(com.amap.api.maps2d.model.BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        this.getResources(),
                        R.drawable.poi_marker)));
        mlastMarker = null;

    }

    /**
     * Ad code of the latest error-free AMap fix; the my-location button copies it into citycode.
     */
    private String locationCode;
    /**
     * Centre for range searches and for the AMap centre marker. It starts at a fixed point and is
     * replaced by every AMap fix.
     */
    private LatLonPoint lp = new LatLonPoint(39.993167, 116.473274);
    /**
     * Radius in metres from the radius popup, 0 until one is chosen; every range search refuses to
     * start while it is 0.
     */
    private int check = 0;
    /**
     * Latest AMap fix, null until the first location callback.
     */
    AMapLocation amapLocations;
    /**
     * Set on the first error-free fix, so the Tencent camera is moved there only once.
     */
    private CameraUpdate cameraSigma;

    /**
     * AMap location callback. It fills the region fields on the first fix, tracks lp and the
     * latest fix on every one, and forwards error-free fixes to AMap's location dot.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // Only the first fix fills province, city, area and citycode, and the region text gets
            // just a hint. Start still wants the picker or the my-location button to fill the
            // text.
            if (amapLocations == null) {
                chengshi.setHint("请选择城市");
                province = amapLocation.getProvince();
                city = amapLocation.getCity();
                // The area field is the district, as the "my location" button sets it.
                area = amapLocation.getDistrict();
                citycode = amapLocation.getAdCode();
            }

            amapLocations = amapLocation;
            // lp is updated before the error code check, so it takes the fix's coordinates even
            // when the error code is non-zero.
            lp = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    if (cameraSigma == null) {
                        // Moves the Tencent camera to the first good fix at zoom 15, using AMap's
                        // coordinates as they are.
                        cameraSigma = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lp.getLatitude(), lp.getLongitude()), 15, 0, 0));
                        tencentMap.moveCamera(cameraSigma);
                    }

                    locationCode = amapLocation.getAdCode();

                }
            }
        } else {
            String errText = "定位失败2";
            Toast.makeText(MapsNewNewActivity.this, errText, Toast.LENGTH_SHORT).show();
            Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }

    }


    @Override
    public void onMyLocationChange(Location location) {

    }


    /**
     * Called by AMap when its location layer is enabled. It keeps the listener and, only while no
     * client exists, builds one in high-accuracy mode that reports to onLocationChanged and starts
     * it. Any exception during setup is only printed.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);

                mlocationClient.startLocation();//启动定位
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        // The client is stopped and destroyed, and dropped so that a later activate creates a new
        // one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }

    }

    @Override
    public void activate(com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Updates are delivered on the looper of the thread that calls activate; a result of 0
        // shows no toast.
        this.locationChangedListener = onLocationChangedListener;

        //启动定位
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        //根据错误码区分具体错误类型
        //0：成功；1：设备缺少使用腾讯定位服务需要的基本条件；2：manifest 中配置的 key 不正确；3：自动加载libtencentloc.so失败；
        switch (error) {
            case 1:
                Toast.makeText(MapsNewNewActivity.this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Tencent fix handler. Only error-free fixes with a listener present are copied into an
     * Android Location with provider, latitude, longitude and accuracy, which moves the Tencent
     * location dot. These fixes never touch lp or the region fields.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());

            locationChangedListener.onLocationChanged(location);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Reads full.json through GetJsonDataUtil and builds the three picker columns. Example: a
     * province P with city C1 holding districts D1 and D2, and city C2 holding none, gives "P" in
     * optionshItems, [C1, C2] in options2Items and [[D1, D2], [""]] in options3Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "full.json");//读取 full.json 数据
        Gson gson = new Gson();
        List<PoiProvince.DataBean> province = gson.fromJson(JsonData, PoiProvince.class).getData();

        // The beans are kept alongside the name lists because only they carry the district codes.
        options1Items = province;


        for (int i = 0; i < province.size(); i++) {//遍历省份
            optionshItems.add(province.get(i).getName());
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < province.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                CityList.add(province.get(i).getChildren().get(c).getName());//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串，保持三级选项长度一致
                if (province.get(i).getChildren().get(c).getName() == null
                        || province.get(i).getChildren().get(c).getChildren().size() == 0) {
                    // A city with no name or no districts gets a single empty string, so each city
                    // still has one third-column entry.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < province.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据
                        City_AreaList.add(province.get(i).getChildren().get(c).getChildren().get(d).getName());
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Parses a JSON array into PoiProvince objects with a lenient Gson, which accepts some JSON
     * that strict parsing would reject.
     */
    public ArrayList<PoiProvince> parseData(String result) {//Gson 解析
        ArrayList<PoiProvince> detail = new ArrayList<>();
        detail.clear();
        detail = new GsonBuilder().setLenient().create().fromJson(result, new TypeToken<List<PoiProvince>>() {
        }.getType());
        return detail;
    }

    /**
     * 自定义布局
     */
    private void showPopwindow() {
        // Builds the radius popup. Sure maps the "five" button to 5000 m and the "ten" button to
        // 10000 m and updates the label; with neither checked, check and the label stay as they
        // were and the popup still closes. Closing it in any way restores the window alpha.
        View view = View.inflate(this, R.layout.popup_juli, null);
        ImageView cancle = view.findViewById(R.id.cancle);
        Button sure = view.findViewById(R.id.sure);
        RadioGroup group = view.findViewById(R.id.group);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (group.getCheckedRadioButtonId()) {


                    case R.id.five:
                        check = 5000;
                        textFjuli.setText("5km");

                        break;

                    case R.id.ten:
                        check = 10000;
                        textFjuli.setText("10km");
                        break;

                }

                popWindow.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        // Focusable and dismissable by touching outside; the background drawable is set together
        // with outside touch.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Builds the trade popup: two 4-column grids, the hot trades and the rest, each with its own
     * adapter over the shared bean lists. A tap marks one trade across both lists, and Sure copies
     * the marked name into the trade labels.
     */
    private void showPopwindows() {
        View view = View.inflate(MapsNewNewActivity.this, R.layout.popup_hang, null);
        TextView sure = view.findViewById(R.id.sure);

        EditText search = view.findViewById(R.id.search);
        RecyclerView recy_hot = view.findViewById(R.id.recy_hot);
        RecyclerView recy_all = view.findViewById(R.id.recy_all);
        GridLayoutManager managerhot = new GridLayoutManager(MapsNewNewActivity.this, 4);
        managerhot.setOrientation(LinearLayoutManager.VERTICAL);
        GridLayoutManager managerall = new GridLayoutManager(MapsNewNewActivity.this, 4);
        managerall.setOrientation(LinearLayoutManager.VERTICAL);
        recy_hot.setLayoutManager(managerhot);
        recy_all.setLayoutManager(managerall);
        TradesAdapter adapter = new TradesAdapter(MapsNewNewActivity.this);
        TradesAdapter adapters = new TradesAdapter(MapsNewNewActivity.this);
        // A tap at position i in the hot grid marks that bean "1" and every other bean in both
        // lists "0", so at most one trade is marked. Example: tapping index 1 of three hot trades
        // gives hot marks 0, 1, 0 and all zeros in the full list.
        adapter.setdeleteClick(new TradesAdapter.OnClick() {
            @Override
            public void item(int i) {
                for (int i1 = 0; i1 < getTradesBean.size(); i1++) {
                    if (i1 == i) {
                        getTradesBean.get(i1).setParam_check("1");
                    } else {
                        getTradesBean.get(i1).setParam_check("0");
                    }
                }
                for (int j = 0; j < getTradesBeans.size(); j++) {
                    getTradesBeans.get(j).setParam_check("0");
                }
                // Both adapters are given the lists again so both grids redraw with the new marks.
                adapter.setList(getTradesBean);
                adapters.setList(getTradesBeans);
            }


        });
        // Same rule for the full grid: the tapped bean is marked and every hot bean is cleared.
        adapters.setdeleteClick(new TradesAdapter.OnClick() {
            @Override
            public void item(int i) {
                for (int i1 = 0; i1 < getTradesBean.size(); i1++) {
                    getTradesBean.get(i1).setParam_check("0");
                }
                for (int j = 0; j < getTradesBeans.size(); j++) {
                    if (j == i) {
                        getTradesBeans.get(j).setParam_check("1");
                    } else {
                        getTradesBeans.get(j).setParam_check("0");
                    }
                }
                adapter.setList(getTradesBean);
                adapters.setList(getTradesBeans);
            }
        });

        recy_hot.setAdapter(adapter);
        recy_all.setAdapter(adapters);


        adapter.setList(getTradesBean);
        adapters.setList(getTradesBeans);

        // Sure writes the marked trade's name into textFhang, which category searches read, and
        // textHang. With nothing marked it shows a toast and the popup stays open.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = false;
                // Both lists are scanned, and a later match overwrites an earlier one.
                for (int i = 0; i < getTradesBean.size(); i++) {
                    if (getTradesBean.get(i).getParam_check().equals("1")) {
                        textFhang.setText(getTradesBean.get(i).getTradeName());
                        textHang.setText(getTradesBean.get(i).getTradeName());
                        isChecked = true;
                    }
                }
                for (int i = 0; i < getTradesBeans.size(); i++) {
                    if (getTradesBeans.get(i).getParam_check().equals("1")) {
                        textFhang.setText(getTradesBeans.get(i).getTradeName());
                        textHang.setText(getTradesBeans.get(i).getTradeName());
                        isChecked = true;
                    }
                }
                if (!isChecked) {
                    Toast.makeText(MapsNewNewActivity.this, "请选择行业", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindows.dismiss();
                }
            }
        });
        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setFocusable(true);
        popupWindows.setTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.setOutsideTouchable(true);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The local lp here is the window's layout params, not the search centre field. 0.5 dims
        // the screen behind a popup and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Baidu reply handler that also drives paging. NOT_FOUND or a null result ends the chain,
     * NO_ERROR draws, uploads, counts and requests the next page, and AMBIGUOUS_KEYWORD lists
     * suggested cities. Any other error value falls through with no action.
     */
    @Override
    public void onGetPoiResult(com.baidu.mapapi.search.poi.PoiResult poiResult) {
        if (poiResult == null || poiResult.error
                == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            // The map is cleared and the message shown only for the first page; a later empty page
            // just ends the chain.
            if (page == 1) {
                mBaiduMap.clear();
                Toast.makeText(MapsNewNewActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
            }
            dissmissProgressDialog();
            return;
        }
        // A successful page continues the chain even if no POI had a phone, so Baidu chains run
        // until a page comes back as not found or with another error.
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first page clears the map; later pages add their markers.
            if (page == 1) {
                mBaiduMap.clear();
            }
            // A new overlay per page becomes the marker click listener, so taps are handled by the
            // latest page's overlay.
            MyPoiOverlays overlay = new MyPoiOverlays(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            List<PoiInfo> poiItems = poiResult.getAllPoi();
            // This drops Baidu results that have no phone number, in place on the list returned by
            // getAllPoi, before the markers are added. The upload below uses the filtered list.
            for (int i = 0; i < poiItems.size(); i++) {
                if (poiItems.get(i).getPhoneNum() == null || poiItems.get(i).getPhoneNum().equals("")) {
                    poiItems.remove(i);
                    i--;
                }
            }
            // The overlay is given the whole result and reads the list filtered above.
            overlay.setData(poiResult);
            overlay.addToMap();
            // Fits the camera to this page's markers with 50 px padding on each side.
            overlay.zoomToSpanPaddingBounds(50, 50, 50, 50);
            // Same upload as for AMap: one record per ";"-separated phone number, then one post
            // with the region and mode fields.
            List<Houtai> houtais = new ArrayList<>();
            for (int p = 0; p < poiItems.size(); p++) {
                PoiInfo poiInfo = poiItems.get(p);
                String tels = poiInfo.getPhoneNum();
                String addr = poiInfo.getAddress();
                String name = poiInfo.getName();
                String[] strings = tels.split(";");
                for (int j = 0; j < strings.length; j++) {
                    Houtai houtai = new Houtai();
                    houtai.setSnippet(addr);
                    houtai.setTel(strings[j]);
                    houtai.setTitle(name);
                    houtai.setSource("1");
                    houtais.add(houtai);
                }
            }
            String json = new Gson().toJson(houtais);
            Map<String, String> hashMap = new HashMap<>();

            hashMap.put("token", "YOUR_API_TOKEN");
            hashMap.put("customer_type", findtype + "");
            hashMap.put("collect_data", json);
            hashMap.put("uid", uid);
            hashMap.put("province", province);
            hashMap.put("city", city);
            hashMap.put("area", area);
            switch (sourceCheck.getCheckedRadioButtonId()) {
                case R.id.quantu:
                    hashMap.put("search_key", editQuantu.getText().toString());
                    break;
                case R.id.fenlei:
                    hashMap.put("industry", textFhang.getText().toString());
                    break;
                case R.id.fanwei:
                    hashMap.put("search_key", edit_fanwei.getText().toString());
                    hashMap.put("distance", check + "");
                    break;

            }

            pressenter.sendMessage(this, "/appapi/customercollect/add",
                    hashMap, Bean.class);
            // getAllPoi is counted after the in-place filter, so the total counts only results
            // with a phone.
            num = num + poiResult.getAllPoi().size();
            getNum.setText("本次共获客" + num + "条");
            // Paging stops once the dialog has been cancelled; page is raised before the follow-up
            // so it asks for the next page.
            if (isPOI) {
                if (poiResult != null || poiResult.getAllPoi() != null || poiResult.getAllPoi().size() > 0) {
                    page++;
                    switch (maptype) {
                        case 1:
                            /* 高德再搜索*/
                            switch (sourceCheck.getCheckedRadioButtonId()) {
                                case R.id.quantu:
                                    String searchKey = editQuantu.getText().toString();
                                    if (searchKey == null || searchKey.equals("")) {
                                        Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    query = new PoiSearch.Query(searchKey, "", citycode);//searchKey 表示你要查找的关键字，cityid 表示城市编码或者城市名称
                                    query.setPageSize(100000);//设置每页最多返回多少条poiitem
                                    query.setPageNum(page);// 设置查询页码
                                    query.setCityLimit(true);// 限定在城市范围内
                                    PoiSearch poiSearch = null;
                                    try {
                                        poiSearch = new PoiSearch(MapsNewNewActivity.this, query);
                                        poiSearch.setOnPoiSearchListener(MapsNewNewActivity.this);
                                        poiSearch.searchPOIAsyn();
                                    } catch (AMapException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case R.id.fenlei:
                                    String searchKeyhang = textFhang.getText().toString();
                                    if (searchKeyhang == null || searchKeyhang.equals("选择行业")) {
                                        Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    query = new PoiSearch.Query(searchKeyhang, "",
                                            citycode);// 第一个参数表示关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
                                    query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                    query.setPageNum(page);// 设置查询页码
                                    query.setCityLimit(true);
                                    PoiSearch poiSearchfl = null;
                                    try {
                                        poiSearchfl = new PoiSearch(MapsNewNewActivity.this, query);
                                        poiSearchfl.setOnPoiSearchListener(MapsNewNewActivity.this);
                                        poiSearchfl.searchPOIAsyn();
                                    } catch (AMapException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case R.id.fanwei:
                                    String searchKeyff = edit_fanwei.getText().toString();
                                    if (check == 0) {
                                        Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    query = new PoiSearch.Query(searchKeyff, "",
                                            "");// 第一个参数表示关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
                                    query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                    query.setPageNum(page);// 设置查询页码
                                    PoiSearch poiSearchfw = null;
                                    if (lp != null) {
                                        try {
                                            poiSearchfw = new PoiSearch(MapsNewNewActivity.this, query);
                                            poiSearchfw.setOnPoiSearchListener(MapsNewNewActivity.this);
                                            poiSearchfw.setBound(new PoiSearch.SearchBound(lp, check, true));
                                            poiSearchfw.searchPOIAsyn();// 异步搜索
                                        } catch (AMapException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                            }
                            break;
                        case 2:
                            /*百度再搜索*/
                            switch (sourceCheck.getCheckedRadioButtonId()) {
                                case R.id.quantu:
                                    String searchKey = editQuantu.getText().toString();
                                    if (searchKey == null || searchKey.equals("")) {
                                        Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                                            .city(province + city + area)
                                            .keyword(searchKey)
                                            .pageNum(page)
                                            .cityLimit(true)
                                            .pageCapacity(10)
                                            .scope(2));
                                    break;
                                case R.id.fenlei:
                                    String searchKeyhang = textFhang.getText().toString();
                                    if (searchKeyhang == null || searchKeyhang.equals("选择行业")) {
                                        Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                                            .city(province + city + area)
                                            .keyword(searchKeyhang)
                                            .pageNum(page)
                                            .cityLimit(true)
                                            .pageCapacity(10)
                                            .scope(2));
                                    break;
                                case R.id.fanwei:
                                    String searchKeyfw = edit_fanwei.getText().toString();
                                    if (check == 0) {
                                        Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    com.baidu.mapapi.model.LatLng ll = new com.baidu.mapapi.model.LatLng(lp.getLatitude(), lp.getLongitude());

                                    mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(searchKeyfw)
                                            .location(ll)
                                            .radius(check)
                                            .pageNum(page)
                                            .radiusLimit(true)
                                            .pageCapacity(10)
                                            .scope(2));
                                    break;
                            }
                            break;
                        case 3:
                            /*腾讯*/
                            switch (sourceCheck.getCheckedRadioButtonId()) {
                                case R.id.quantu:
                                    String searchKey = editQuantu.getText().toString();
                                    if (searchKey == null || searchKey.equals("")) {
                                        Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    break;
                                case R.id.fenlei:
                                    String searchKeyhang = textFhang.getText().toString();
                                    if (searchKeyhang == null || searchKeyhang.equals("")) {
                                        Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    break;
                                case R.id.fanwei:
                                    String searchKeyff = edit_fanwei.getText().toString();
                                    if (check == 0) {
                                        Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    break;
                            }
                            break;


                    }
                }
            }


            return;
        }
        // Builds a message from the suggested cities, each followed by a comma. Example: cities A
        // and B give "在A,B,找到结果".
        if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            String strInfo = "在";
            for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(MapsNewNewActivity.this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }


    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void getChildrenLocation(com.baidu.mapapi.model.LatLng coor) {

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

    /**
     * 百度地图 搜索结果覆盖物
     */
    protected class MyPoiOverlays extends PoiOverlay {
        MyPoiOverlays(BaiduMap baiduMap) {

            super(baiduMap);

        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            Toast.makeText(MapsNewNewActivity.this, poi.address, Toast.LENGTH_LONG).show();
            return true;
        }
    }

    /**
     * 高德地图 覆盖物
     */
    private class myPoiOverlay {
        private AMap mamap;
        private List<PoiItem> mPois;
        /**
         * Markers in the same order as mPois; removeFromMap and getPoiIndex both rely on this
         * list.
         */
        private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();

        public myPoiOverlay(AMap amap, List<PoiItem> pois) {
            mamap = amap;
            mPois = pois;
        }

        /**
         * 添加Marker到地图中。
         */
        public void addToMap() {
            for (int i = 0; i < mPois.size(); i++) {
                Marker marker = mamap.addMarker(getMarkerOptions(i));
                marker.setObject(mPois.get(i));
                mPoiMarks.add(marker);
            }
        }

        /**
         * 去掉PoiOverlay上所有的Marker。
         */
        public void removeFromMap() {
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
        }

        /**
         * 移动镜头到当前的视角。
         */
        public void zoomToSpan() {
            if (mPois != null && mPois.size() > 0) {
                if (mamap == null)
                    return;
                LatLngBounds bounds = getLatLngBounds();
                mamap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        }

        /**
         * Bounds that include every item's position.
         */
        private LatLngBounds getLatLngBounds() {
            LatLngBounds.Builder b = LatLngBounds.builder();
            for (int i = 0; i < mPois.size(); i++) {
                b.include(new com.amap.api.maps2d.model.LatLng(mPois.get(i).getLatLonPoint().getLatitude(),
                        mPois.get(i).getLatLonPoint().getLongitude()));
            }
            return b.build();
        }

        /**
         * Position from the item's LatLonPoint, title and snippet from the item, icon from
         * getBitmapDescriptor by index.
         */
        private MarkerOptions getMarkerOptions(int index) {
            return new MarkerOptions()
                    .position(
                            new com.amap.api.maps2d.model.LatLng(mPois.get(index).getLatLonPoint()
                                    .getLatitude(), mPois.get(index).getLatLonPoint()
                                    .getLongitude()))
                    .title(getTitle(index)).snippet(getSnippet(index))
                    .icon(getBitmapDescriptor(index));
        }

        protected String getTitle(int index) {
            return mPois.get(index).getTitle();
        }

        protected String getSnippet(int index) {
            return mPois.get(index).getSnippet();
        }

        /**
         * 从marker中得到poi在list的位置。
         *
         * @param marker 一个标记的对象。
         * @return 返回该marker对应的poi在list的位置。
         */
        public int getPoiIndex(Marker marker) {
            for (int i = 0; i < mPoiMarks.size(); i++) {
                if (mPoiMarks.get(i).equals(marker)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * 返回第index的poi的信息。
         *
         * @param index 第几个poi。
         * @return poi的信息。poi对象详见搜索服务模块的基础数据类
         * {@link PoiItem}。
         */
        public PoiItem getPoiItem(int index) {
            // Returns null for any index outside the list instead of throwing.
            if (index < 0 || index >= mPois.size()) {
                return null;
            }
            return mPois.get(index);
        }

        /**
         * Indices below ten take their icon from markers, the rest the default drawable; each call
         * decodes the resource again.
         */
        protected com.amap.api.maps2d.model.BitmapDescriptor getBitmapDescriptor(int index) {
            if (index < 10) {
                return com.amap.api.maps2d.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markers[index]));
            } else {
                return com.amap.api.maps2d.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.poi_marker));

            }

        }

    }

    /**
     * Pushes a location at the pressed point, with 20 m accuracy, to the Tencent map's location
     * listener, which moves the location dot there. lp and the region fields are not changed, so
     * range searches still centre on the AMap fix.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        Location location = new Location("LongPressLocationProvider");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        location.setAccuracy(20);
        locationChangedListener.onLocationChanged(location);
        Log.i("long click", new Gson().toJson(latLng));

    }

    /**
     * Tencent region search that pages by calling itself. Each success filters, draws, uploads and
     * counts the page, raises page and requests the next. The chain ends on an empty page, a
     * missing body, a cancelled dialog or a failure.
     */
    protected void searchPoiquantu(String keystoString) {
        TencentSearch tencentSearch = new TencentSearch(MapsNewNewActivity.this);
        //创建搜索参数实例，必填项：关键字；选填项：城市区域范围
        SearchParam.Region region = new SearchParam.Region(province + city + area).autoExtend(false);

        LatLng centerPoint = new LatLng(lp.getLatitude(), lp.getLongitude());
        SearchParam.Nearby nearby = new SearchParam.Nearby(centerPoint, 1000);
        SearchParam param = new SearchParam(keystoString, region);

        // Twenty results per page, starting from the page field.
        param.pageIndex(page);
        param.pageSize(20);

        //发起搜索请求并添加回调函数来处理搜索结果
        tencentSearch.search(param, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A cancelled dialog stops the chain before the page is handled; the dialog is
                // already gone then.
                if (!isPOI) {
                    return;
                }
                // A missing body, missing data or an empty page ends the chain and closes the
                // dialog.
                if (baseObject == null) {
                    dissmissProgressDialog();
                    return;

                }
                SearchResultObject resultObject = (SearchResultObject)baseObject;
                if (resultObject.data == null) {
                    dissmissProgressDialog();
                    return;
                }
                if (resultObject.data.size() == 0) {
                    dissmissProgressDialog();
                    return;
                }
                // The first page clears old markers and resets the count.
                if (page == 1) {
                    tencentMap.clear();
                    num = 0;
                }
                // Drops results without a phone in place, stepping back after each removal so no
                // item is skipped. A page that loses every entry here still continues the chain,
                // since only an empty reply ends it.
                for (int i1 = 0; i1 < resultObject.data.size(); i1++) {
                    if (resultObject.data.get(i1).tel == null||resultObject.data.get(i1).tel.equals("")) {
                        resultObject.data.remove(i1);
                        i1--;
                    }
                }
                for (SearchResultObject.SearchResultData data : resultObject.data) {
                    Log.v("SearchDemo", "title:" + data.title + ";" + data.address);
                    tencentMap.addMarker(new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions().position(data.latLng)
                            .title(data.title)
                            .snippet(data.address));
                }
             // One upload record per ";"-separated phone number, as for the other providers.
             List<Houtai> houtais = new ArrayList<>();
                for (int i1 = 0; i1 < resultObject.data.size(); i1++) {
                    SearchResultObject.SearchResultData resultData = resultObject.data.get(i1);
                 String tels = resultData.tel;
                 String addr = resultData.address;
                 String name = resultData.title;
                 String[] strings = tels.split(";");
                 for (int j = 0; j < strings.length; j++) {
                 Houtai houtai = new Houtai();
                 houtai.setSnippet(addr);
                 houtai.setTel(strings[j] );
                 houtai.setTitle(name);
                 houtai.setSource("1");
                 houtais.add(houtai);
                 }
            }
                String json = new Gson().toJson(houtais);
                Map<String, String> hashMap = new HashMap<>();

                hashMap.put("token", "YOUR_API_TOKEN");
                hashMap.put("customer_type", findtype + "");
                hashMap.put("collect_data", json);
                hashMap.put("uid", uid);
                hashMap.put("province", province);
                hashMap.put("city", city);
                hashMap.put("area", area);
                switch (sourceCheck.getCheckedRadioButtonId()) {
                    case R.id.quantu:
                        hashMap.put("search_key", editQuantu.getText().toString());
                        break;
                    case R.id.fenlei:
                        hashMap.put("industry", textFhang.getText().toString());
                        break;
                    case R.id.fanwei:
                        hashMap.put("search_key", edit_fanwei.getText().toString());
                        hashMap.put("distance", check + "");
                        break;

                }

                pressenter.sendMessage(MapsNewNewActivity.this, "/appapi/customercollect/add",
                        hashMap, Bean.class);
                num = num + resultObject.data.size();
                getNum.setText("本次共获客" + num + "条");
                // Example: three full pages and then an empty one give four requests and three
                // uploads before the chain stops.
                page++;
                searchPoiquantu(keystoString);

            }


            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // A failure ends the chain without a message.
                dissmissProgressDialog();

            }

        });

    }


    /**
     * Tencent range search: same paging chain as searchPoiquantu, but over a circle of check
     * metres around lp, and the camera moves to the first kept result of each page.
     */
    protected void searchPoifanwei(String keystoString) {
        TencentSearch tencentSearch = new TencentSearch(MapsNewNewActivity.this);
        //创建搜索参数实例，必填项：关键字；选填项：城市区域范围
        SearchParam.Region region = new SearchParam.Region(province + city + area).autoExtend(false);

        LatLng centerPoint = new LatLng(lp.getLatitude(), lp.getLongitude());
        SearchParam.Nearby nearby = new SearchParam.Nearby(centerPoint, check);
        // 在中心点周围圆形范围内搜索
        SearchParam param = new SearchParam(keystoString, nearby);

        param.pageIndex(page);
        param.pageSize(20);

        //发起搜索请求并添加回调函数来处理搜索结果
        tencentSearch.search(param, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A cancelled dialog stops the chain before this page is handled.
                if (!isPOI) {
                    return;
                }
                if (baseObject == null) {
                    dissmissProgressDialog();
                    return;

                }
                SearchResultObject resultObject = (SearchResultObject)baseObject;
                if (resultObject.data == null) {
                    dissmissProgressDialog();
                    return;
                }
                if (resultObject.data.size() == 0) {
                    dissmissProgressDialog();
                    return;
                }
                // The first page clears old markers and resets the count.
                if (page == 1) {
                    tencentMap.clear();
                    num = 0;
                }
                // Same in-place phone filter as the region search; a page that loses every entry
                // still leads to the next request.
                for (int i1 = 0; i1 < resultObject.data.size(); i1++) {
                    if (resultObject.data.get(i1).tel == null||resultObject.data.get(i1).tel.equals("")) {
                        resultObject.data.remove(i1);
                        i1--;
                    }
                }
                // The camera follows the first kept result of each page at zoom 15.
                if (resultObject.data.size() > 0) {
                    tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(resultObject.data.get(0).latLng, 15, 0, 0)));
                }
                for (SearchResultObject.SearchResultData data : resultObject.data) {
                    Log.v("SearchDemo", "title:" + data.title + ";" + data.address);
                    tencentMap.addMarker(new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions().position(data.latLng)
                            .title(data.title)
                            .snippet(data.address));
                }
                List<Houtai> houtais = new ArrayList<>();
                for (int i1 = 0; i1 < resultObject.data.size(); i1++) {
                    SearchResultObject.SearchResultData resultData = resultObject.data.get(i1);
                    String tels =  resultData.tel;
                    String addr = resultData.address;
                    String name = resultData.title;
                    String[] strings = tels.split(";");
                    for (int j = 0; j < strings.length; j++) {
                        Houtai houtai = new Houtai();
                        houtai.setSnippet(addr);
                        houtai.setTel(strings[j] );
                        houtai.setTitle(name);
                        houtai.setSource("1");
                        houtais.add(houtai);
                    }
                }
                String json = new Gson().toJson(houtais);
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("token", "YOUR_API_TOKEN");
                hashMap.put("customer_type", findtype + "");
                hashMap.put("collect_data", json);
                hashMap.put("uid", uid);
                hashMap.put("province", province);
                hashMap.put("city", city);
                hashMap.put("area", area);
                switch (sourceCheck.getCheckedRadioButtonId()) {
                    case R.id.quantu:
                        hashMap.put("search_key", editQuantu.getText().toString());
                        break;
                    case R.id.fenlei:
                        hashMap.put("industry", textFhang.getText().toString());
                        break;
                    case R.id.fanwei:
                        hashMap.put("search_key", edit_fanwei.getText().toString());
                        hashMap.put("distance", check + "");
                        break;

                }

                pressenter.sendMessage(MapsNewNewActivity.this, "/appapi/customercollect/add",
                        hashMap, Bean.class);
                num = num + resultObject.data.size();
                getNum.setText("本次共获客" + num + "条");
                // The next page is requested right after the upload; only an empty reply, a
                // missing body, a cancelled dialog or a failure ends the chain.
                page++;
                searchPoifanwei(keystoString);

            }


            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                dissmissProgressDialog();

            }

        });

    }
}
