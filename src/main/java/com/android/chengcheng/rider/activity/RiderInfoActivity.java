/*
 * Collects a rider's profile (name, sex, region, ID number, address, licence choice, emergency
 * contact, plate number and up to five photos) and sends it as one multipart upload. On start it
 * requests region data with the stored token; the response callback posts to a Handler, which
 * starts one worker thread to parse that data, or a bundled asset file, into index-aligned lists
 * that feed a three-level picker. Each photo slot stores its index in imageType before the picker
 * opens, so onActivityResult knows which path to fill. After a successful submit, jump() uses
 * stored status flags to choose the next screen.
 */
package com.android.chengcheng.rider.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chengcheng.rider.R;
import com.android.chengcheng.rider.base.BaseActivity;
import com.android.chengcheng.rider.base.HttpHelper;
import com.android.chengcheng.rider.bean.AreaBean;
import com.android.chengcheng.rider.bean.JsonBean;
import com.android.chengcheng.rider.utils.GetJsonDataUtil;
import com.android.chengcheng.rider.utils.GlideUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.othershe.library.NiceImageView;
import com.palmble.baseframe.utils.JSONTools;
import com.palmble.baseframe.utils.SPHelper;
import com.palmble.baseframe.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @category 骑手信息
 */
public class RiderInfoActivity extends BaseActivity {

    /**
     * Message codes for mHandler: start parsing, parsing finished, parsing failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Set only by MSG_LOAD_SUCCESS; the area field refuses to open the picker until it is true, so
     * a failed parse leaves the picker closed.
     */
    private boolean isLoaded = false;
    /**
     * Bound in initView by ButterKnife; the EditTexts below are read directly when validating and
     * building the upload.
     */
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.address_view)
    EditText addressView;
    @BindView(R.id.card_view)
    EditText cardView;
    /**
     * The boy/girl and is/no pairs act as two-choice toggles: a tap swaps which image of the pair
     * shows the selected icon.
     */
    @BindView(R.id.boy_view)
    LinearLayout boyView;
    @BindView(R.id.boy_imageview)
    ImageView boyImageview;
    @BindView(R.id.girl_view)
    LinearLayout girlView;
    @BindView(R.id.girl_imageview)
    ImageView girlImageview;
    @BindView(R.id.area_view)
    EditText areaView;
    @BindView(R.id.second_contact_view)
    EditText secondContactView;
    @BindView(R.id.plate_no_view)
    EditText plateNOView;
    @BindView(R.id.sure_view)
    TextView sureView;
    @BindView(R.id.is_view)
    LinearLayout isView;
    @BindView(R.id.is_imageview)
    ImageView isImageview;
    @BindView(R.id.no_view)
    LinearLayout noView;
    @BindView(R.id.no_imageview)
    ImageView noImageview;
    /**
     * The five photo slots, indexed 0 to 4 to match imageType and filePath0..filePath4.
     */
    @BindView(R.id.imageview0)
    NiceImageView imageview0;
    @BindView(R.id.imageview1)
    NiceImageView imageview1;
    @BindView(R.id.imageview2)
    NiceImageView imageview2;
    @BindView(R.id.imageview3)
    NiceImageView imageview3;
    @BindView(R.id.imageview4)
    NiceImageView imageview4;
    /**
     * "0" means not chosen yet and blocks submit; a tap sets boy to "1" and girl to "2".
     */
    private String sex = "0";
    /**
     * Same "0" = not chosen rule as sex; is_view sets "1" and no_view sets "2".
     */
    private String driving_license = "0";
    /**
     * Slot index (0-4) saved on the click that opens the picker dialog, so the shared
     * CHOOSE_REQUEST result can be routed to the right filePath and preview.
     */
    private int imageType = 0;
    /**
     * Local image paths, compressed or original, filled in onActivityResult; paths 0-3 must be
     * non-empty to submit, filePath4 is optional.
     */
    private String filePath0;
    private String filePath1;
    private String filePath2;
    private String filePath3;
    private String filePath4;
    /**
     * Area code of the third-level entry last picked; stays null if the picker was never
     * confirmed.
     */
    private String area_code;
    private final List<String> permissionsList = new ArrayList<>();
    /**
     * Filled by initJsonData on the worker thread. The lists are parallel: options2Items[i] holds
     * the city names of province i, and options3Items[i][c] and options3BeanItems[i][c] hold the
     * area names and area beans of city c in province i.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3BeanItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Names of the last picked province, city and area; opt3tx is also sent as area_name.
     */
    private String opt1tx;
    private String opt2tx;
    private String opt3tx;
    /**
     * Raw region JSON: the server body when it is non-empty, otherwise the asset file read inside
     * initJsonData.
     */
    private String JsonData = null;
    /**
     * Kept so that repeated MSG_LOAD_DATA messages start the parsing thread only once.
     */
    private Thread thread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler( ) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second load request, for example from both branches of httpCallBack, finds
                    // the thread already set and is ignored.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread( new Runnable( ) {
                            @Override
                            public void run() {
                                initJsonData( );
                            }
                        } );
                        thread.start( );
                    }
                    break;

                // Sent by initJsonData after all lists are built; only from then on does the area
                // field open the picker.
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                // Sent by parseData when the JSON cannot be parsed; isLoaded stays false.
                case MSG_LOAD_FAILED:
                    showToast( "区域数据加载失败" );
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // Inflates the layout and binds the @BindView fields; initData uses mBaseTitle and the
        // bound views, so it must run after this.
        setContentView( R.layout.activity_rider_info );
        ButterKnife.bind( this );

    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon( R.mipmap.black_back );
        mBaseTitle.setTitle( "骑手资料" );
        mBaseTitle.setBgColor( R.color.white );
        mBaseTitle.setTitleColor( R.color.black_normal );
        // The same three permissions that jump() checks; it requests them as a group from this
        // list.
        permissionsList.add( Manifest.permission.CAMERA );
        permissionsList.add( Manifest.permission.WRITE_EXTERNAL_STORAGE );
        permissionsList.add( Manifest.permission.READ_EXTERNAL_STORAGE );
        // Region data is fetched as soon as the screen opens, so the picker is usually ready
        // before the user taps the area field.
        getCityPost( );

    }

    /**
     * @category 省市区数据
     */
    private void getCityPost() {
        // Sends only the token saved in SPHelper; the reply arrives in httpCallBack under the same
        // request id, 46.
        Map<String, String> map = new HashMap<>( );
        map.put( "token", SPHelper.getString( RiderInfoActivity.this, "token" ) );
        post( 46, "https://rider.example/City/index", map );
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        // The base class handles the response first; only request 46 is handled here.
        super.httpCallBack( requestId, responseCode, returnStr );
        switch (requestId) {
            case 46:
                // Both branches send MSG_LOAD_DATA. On failure, or on an empty body, JsonData
                // stays empty and initJsonData falls back to province.json, so the picker can
                // still load.
                if (responseCode == HttpHelper.CODE_SUCCESS) {
                    if (!TextUtils.isEmpty( returnStr )) {
                        JsonData = returnStr;
                    }
                    mHandler.sendEmptyMessage( MSG_LOAD_DATA );
                } else {
                    showToast( returnStr );
                    mHandler.sendEmptyMessage( MSG_LOAD_DATA );
                }
                break;
        }
    }

    /**
     * Runs on the worker thread. It expects a JSON array of provinces, each holding cities that
     * each hold areas, and turns it into the parallel lists the picker needs.
     */
    private void initJsonData() {//解析数据
        if (TextUtils.isEmpty( JsonData )) {
            GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil( );
            JsonData = getJsonDataUtil.getJson( RiderInfoActivity.this, "province.json" );//获取assets目录下的json文件数据
        }

        // A null result means parseData has already sent MSG_LOAD_FAILED, so this returns without
        // sending a success message.
        ArrayList<JsonBean> jsonBean = parseData( JsonData );//用Gson 转成实体
        if (jsonBean == null) {//解析失败
            return;
        }

        options1Items = jsonBean;

        // Example: a province with two cities, the first having three areas, gives
        // options2Items[i] of size 2 and options3Items[i][0] of size 3. That size-for-size match
        // is what lets the picker's indices address every list the same way.
        for (int i = 0; i < jsonBean.size( ); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>( );//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaBean>> Province_AreaList = new ArrayList<>( );//该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> Province_AreaList2 = new ArrayList<>( );//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get( i ).getCityList( ).size( ); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get( i ).getCityList( ).get( c ).getName( );
                CityList.add( CityName );//添加城市


                ArrayList<AreaBean> City_AreaList = new ArrayList<>( );//该城市的所有地区列表
                // The beans are kept alongside the names because the picker shows names while the
                // selection handler needs getArea_code from the bean.
                City_AreaList.addAll( jsonBean.get( i ).getCityList( ).get( c ).getArea( ) );
                Province_AreaList.add( City_AreaList );//添加该省所有地区数据

                ArrayList<String> City_AreaList2 = new ArrayList<>( );//该城市的所有地区列表
                ArrayList<String> areaNameList = new ArrayList<>( );

                for (int j = 0; j < jsonBean.get( i ).getCityList( ).get( c ).getArea( ).size( ); j++) {
                    String areaName = jsonBean.get( i ).getCityList( ).get( c ).getArea( ).get( j ).getArea_name( );
                    areaNameList.add( areaName );
                }
                City_AreaList2.addAll( areaNameList );
                Province_AreaList2.add( City_AreaList2 );
            }

        /*
         * 添加城市数据
         */
            options2Items.add( CityList );

        /*
         * 添加地区数据
         */
            options3BeanItems.add( Province_AreaList );
            options3Items.add( Province_AreaList2 );
        }
        // Sent only after every province has been added, so the picker never sees half-built
        // lists.
        mHandler.sendEmptyMessage( MSG_LOAD_SUCCESS );
    }

    /**
     * Each array element is converted to a JsonBean on its own with Gson. Any exception, such as
     * invalid JSON or an element that is not an object (optJSONObject returns null), sends
     * MSG_LOAD_FAILED and returns null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>( );
        try {
            JSONArray data = new JSONArray( result );
            Gson gson = new Gson( );

            for (int i = 0; i < data.length( ); i++) {
                JsonBean entity = gson.fromJson( data.optJSONObject( i ).toString( ), JsonBean.class );
                detail.add( entity );
            }
        } catch (Exception e) {
            e.printStackTrace( );
            mHandler.sendEmptyMessage( MSG_LOAD_FAILED );
            return null;
        }
        return detail;
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // initView has already bound the views before this second bind; no other setup happens in
        // onCreate.
        ButterKnife.bind( this );

    }

    /**
     * Single ButterKnife handler for the sex and licence toggles, the area field, the five photo
     * slots and the submit button.
     */
    @OnClick({R.id.boy_view, R.id.girl_view, R.id.area_view, R.id.is_view, R.id.no_view, R.id.imageview0, R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boy_view:
                sex = "1";
                girlImageview.setBackgroundResource( R.mipmap.weixuanzhong );
                boyImageview.setBackgroundResource( R.mipmap.xuanzhong );
                break;
            case R.id.girl_view:
                sex = "2";
                girlImageview.setBackgroundResource( R.mipmap.xuanzhong );
                boyImageview.setBackgroundResource( R.mipmap.weixuanzhong );
                break;
            case R.id.area_view:
                // The picker reads the option lists, so it opens only after MSG_LOAD_SUCCESS;
                // before that a loading toast is shown.
                if (isLoaded) {
                    showPickerView( );
                } else {
                    showToast( "数据加载中，请耐心等待" );
                }

                break;
            case R.id.is_view:
                driving_license = "1";
                isImageview.setBackgroundResource( R.mipmap.xuanzhong );
                noImageview.setBackgroundResource( R.mipmap.weixuanzhong );
                break;
            case R.id.no_view:
                driving_license = "2";
                isImageview.setBackgroundResource( R.mipmap.weixuanzhong );
                noImageview.setBackgroundResource( R.mipmap.xuanzhong );
                break;
            // Each slot saves its index before opening the dialog; onActivityResult reads
            // imageType to decide which path and preview to update.
            case R.id.imageview0:
                imageType = 0;
                uploadImgDialog( );
                break;
            case R.id.imageview1:
                imageType = 1;
                uploadImgDialog( );
                break;
            case R.id.imageview2:
                imageType = 2;
                uploadImgDialog( );
                break;
            case R.id.imageview3:
                imageType = 3;
                uploadImgDialog( );
                break;
            case R.id.imageview4:
                imageType = 4;
                uploadImgDialog( );
                break;
            case R.id.sure_view:
                // Checks run in the order of the form and stop at the first gap, showing one
                // toast. The ID card field is only checked for being empty, and plate number and
                // the fifth photo (filePath4) are not required.
                if (TextUtils.isEmpty( nameView.getText( ).toString( ) )) {
                    showToast( "请输入姓名" );
                    return;
                } else if ("0".equals( sex )) {
                    showToast( "请选择性别" );
                    return;
                } else if (TextUtils.isEmpty( areaView.getText( ).toString( ) )) {
                    showToast( "请选择所属区域" );
                    return;
                } else if (TextUtils.isEmpty( cardView.getText( ).toString( ) )) {
                    showToast( "请输入格式正确的身份证号" );
                    return;
                } else if (TextUtils.isEmpty( addressView.getText( ).toString( ) )) {
                    showToast( "请输入现居地" );
                    return;
                } else if ("0".equals( driving_license )) {
                    showToast( "请选择有无驾照" );
                    return;
                } else if (TextUtils.isEmpty( secondContactView.getText( ).toString( ) )) {
                    showToast( "请填写紧急联系人手机号码" );
                    return;
                } else if (TextUtils.isEmpty( filePath0 )) {
                    showToast( "请上传个人形象照片" );
                    return;
                } else if (TextUtils.isEmpty( filePath1 )) {
                    showToast( "请上传手持身份证照片" );
                    return;
                } else if (TextUtils.isEmpty( filePath2 )) {
                    showToast( "请上传身份证正面照片" );
                    return;
                } else if (TextUtils.isEmpty( filePath3 )) {
                    showToast( "请上传身份证反面照片" );
                    return;
                }

                // Reached only when every required field and photos 0-3 are present.
                uploadImg( );
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        // On confirm the listener gets three indices, one per level, and uses them on the parallel
        // lists built by initJsonData.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder( this, new OptionsPickerView.OnOptionsSelectListener( ) {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                 opt1tx = options1Items.size( ) > 0 ?
                        options1Items.get( options1 ).getPickerViewText( ) : "";

                // Each size check gives "" for an empty level, so a province with no cities or a
                // city with no areas still builds text without indexing an empty list.
                opt2tx = options2Items.size( ) > 0
                        && options2Items.get( options1 ).size( ) > 0 ?
                        options2Items.get( options1 ).get( options2 ) : "";

                opt3tx = options2Items.size( ) > 0
                        && options3BeanItems.get( options1 ).size( ) > 0
                        && options3BeanItems.get( options1 ).get( options2 ).size( ) > 0 ?

                        options3BeanItems.get( options1 ).get( options2 ).get( options3 ).getArea_name( ) : "";
                // The code comes from the area bean, not from the displayed name, and is later
                // sent as area_code.
                area_code = options2Items.size( ) > 0
                        && options3BeanItems.get( options1 ).size( ) > 0
                        && options3BeanItems.get( options1 ).get( options2 ).size( ) > 0 ?
                        options3BeanItems.get( options1 ).get( options2 ).get( options3 ).getArea_code( ) : "";

                // The names are joined with no separator, for example province "A", city "B", area
                // "C" gives "ABC", which becomes the area field text that validation checks.
                String tx = opt1tx + opt2tx + opt3tx;
                areaView.setText( tx );
                }
        } )
                .setTitleText( "城市选择" )
                .setDividerColor( getResources( ).getColor(R.color.cccc))
                .setTextColorCenter( getResources( ).getColor( R.color.black ))
                .setContentTextSize( 18 )
                .setTitleColor( getResources( ).getColor( R.color.black ))
                .setSubmitColor( getResources( ).getColor( R.color.black ))
                .setCancelColor( getResources( ).getColor( R.color.black ))

                .build( );

        // Must get the string lists, not the bean list, at level three; the indices it returns
        // match options3BeanItems as well because both were built in the same loop.
        pvOptions.setPicker( options1Items, options2Items, options3Items );//三级选择器
        pvOptions.show( );
    }

    /**
     * 弹出选择图片dialog
     */
    private void uploadImgDialog() {
        // Builds a three-option dialog: camera, gallery, cancel. Each option dismisses the dialog
        // first.
        View popupView = getLayoutInflater( ).inflate( R.layout.update_head_view, null );
        AlertDialog.Builder builder = new AlertDialog.Builder( RiderInfoActivity.this, R.style.dialog_style );
        final AlertDialog dialog = builder.setView( popupView ).create( );
        // setOnClickListener keeps only the last listener, so this one is replaced by the camera
        // listener set on the same view further down.
        popupView.findViewById( R.id.take_picture_view ).setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {

                dialog.dismiss( );
            }
        } );
        TextView mCancelView = popupView.findViewById( R.id.cancel_view );
        mCancelView.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {

                dialog.dismiss( );
            }
        } );
        TextView mTakePictureView = popupView.findViewById( R.id.take_picture_view );
        TextView mChoosePhotoView = popupView.findViewById( R.id.choose_photo_view );
        mChoosePhotoView.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                dialog.dismiss( );
                // Gallery picks exactly one image with compression on. Both gallery and camera use
                // CHOOSE_REQUEST, so onActivityResult handles them in the same way.
                PictureSelector.create( RiderInfoActivity.this )
                        .openGallery( PictureMimeType.ofImage( ) )
                        .maxSelectNum( 1 )// 最大图片选择数量
                        .minSelectNum( 1 )// 最小选择数量
                        .imageSpanCount( 4 )// 每行显示个数
                        .compress( true ) // 是否压缩 true or false
                        .selectionMode( PictureConfig.SINGLE )
                        .forResult( PictureConfig.CHOOSE_REQUEST );//结果回调onActivityResult code
            }
        } );
        mTakePictureView.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {

                dialog.dismiss( );
                // The camera path also compresses and uses the same request code; imageType set
                // before the dialog still tells which slot receives the photo.
                PictureSelector.create( RiderInfoActivity.this )
                        .openCamera( PictureMimeType.ofImage( ) )
                        .compress( true ) // 是否压缩 true or false
                        .selectionMode( PictureConfig.SINGLE )
                        .forResult( PictureConfig.CHOOSE_REQUEST );//结果回调onActivityResult code
            }
        } );

        dialog.show( );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // A cancelled pick gives a result code other than RESULT_OK and leaves the slot unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first item is used, which matches the single-selection mode set in
                    // uploadImgDialog.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult( data );
                    boolean compressed = selectList.get( 0 ).isCompressed( );

                    // The compressed path is preferred when compression ran, so the smaller file
                    // is shown and later uploaded. Picking again for the same slot overwrites its
                    // path.
                    switch (imageType) {
                        case 0:
                            if (compressed) {
                                filePath0 = selectList.get( 0 ).getCompressPath( );
                            } else {
                                filePath0 = selectList.get( 0 )
                                        .getPath( );
                            }
                            GlideUtils.loadImage( this, filePath0, imageview0 );
                            break;
                        case 1:
                            if (compressed) {
                                filePath1 = selectList.get( 0 ).getCompressPath( );
                            } else {
                                filePath1 = selectList.get( 0 )
                                        .getPath( );
                            }
                            GlideUtils.loadImage( this, filePath1, imageview1 );
                            break;
                        case 2:
                            if (compressed) {
                                filePath2 = selectList.get( 0 ).getCompressPath( );
                            } else {
                                filePath2 = selectList.get( 0 )
                                        .getPath( );
                            }
                            GlideUtils.loadImage( this, filePath2, imageview2 );
                            break;
                        case 3:
                            if (compressed) {
                                filePath3 = selectList.get( 0 ).getCompressPath( );
                            } else {
                                filePath3 = selectList.get( 0 )
                                        .getPath( );
                            }
                            GlideUtils.loadImage( this, filePath3, imageview3 );
                            break;
                        case 4:
                            if (compressed) {
                                filePath4 = selectList.get( 0 ).getCompressPath( );
                            } else {
                                filePath4 = selectList.get( 0 )
                                        .getPath( );
                            }
                            GlideUtils.loadImage( this, filePath4, imageview4 );
                            break;
                    }

                    break;

            }
        }
    }

    /**
     * @category 骑手资料及证件照片上传
     */
    private void uploadImg() {
        // The progress dialog is closed in both response callbacks, but not when an exception is
        // caught below.
        showProgressDialog( "" );
        try {

            // Sends every field as form data and each photo as a file part. RequestParams.put with
            // a File declares FileNotFoundException, which is why this block is wrapped in
            // try/catch.
            AsyncHttpClient client = new AsyncHttpClient( );
            RequestParams params = new RequestParams( );
            params.put( "token", SPHelper.getString( RiderInfoActivity.this, "token" ) );
            params.put( "true_name", nameView.getText( ).toString( ) );
            params.put( "sex", sex );
            params.put( "id_card", cardView.getText( ).toString( ) );
            params.put( "address", addressView.getText( ).toString( ) );
            params.put( "second_linkman", secondContactView.getText( ).toString( ) );
            params.put( "driving_license", driving_license );
            params.put( "plate_number", plateNOView.getText( ).toString( ) );
            // area_code and area_name come from the picker selection, not from the text in
            // areaView.
            params.put( "area_code", area_code );
            params.put( "area_name", opt3tx );

            // A photo part is added only when its path is set and the file still exists; a path
            // whose file is gone is dropped silently rather than stopping the upload.
            if (!TextUtils.isEmpty( filePath0 )) {
                File file = new File( filePath0 );
                if (file.exists( )) {
                    params.put( "self_pic", file );
                }
            }

            if (!TextUtils.isEmpty( filePath1 )) {
                File file = new File( filePath1 );
                if (file.exists( )) {
                    params.put( "hand_id_card", file );
                }
            }

            if (!TextUtils.isEmpty( filePath2 )) {
                File file = new File( filePath2 );
                if (file.exists( )) {
                    params.put( "id_card_positive", file );
                }
            }
            if (!TextUtils.isEmpty( filePath3 )) {
                File file = new File( filePath3 );
                if (file.exists( )) {
                    params.put( "id_card_negative", file );
                }
            }
            if (!TextUtils.isEmpty( filePath4 )) {
                File file = new File( filePath4 );
                if (file.exists( )) {
                    params.put( "medical_certificate", file );
                }
            }
            // The callbacks run through AsyncHttpResponseHandler, which by default delivers them
            // on the thread that created it, here the main thread, so UI calls inside are allowed.
            client.post( "https://rider.example/Rider/riderBaseInfo", params, new AsyncHttpResponseHandler( ) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    cancelProgressDialog( );
                    // Decodes the body with the platform default charset before reading the code
                    // and msg fields.
                    String response = new String( responseBody );

                    if (response != null && !"".equals( response )) {
                        JSONObject obj = JSONTools.parseJSON( response );
                        String msg = JSONTools.getString( obj, "msg" );
                        String code = JSONTools.getString( obj, "code" );
                        // Only code "1" moves on through jump(); the server msg is shown as a
                        // toast whatever the code.
                        if ("1".equals( code )) {
                            jump( );
                        }

                        showToast( msg );
                    } else {
                        showToast( "提交失败，请重试" );
                    }
                    // Picture cache files are removed after any response that reaches onSuccess;
                    // onFailure leaves them.
                    PictureFileUtils.deleteCacheDirFile( RiderInfoActivity.this );
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    showToast( "提交失败，请重试" );
                    cancelProgressDialog( );
                }
            } );
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    /**
     * Checks the stored status flags in a fixed order and sends the rider to the first step still
     * missing: face capture, then deposit payment, then assessment, else the main screen. An empty
     * flag counts as not done.
     */
    private void jump() {
        // face_recognition_check being empty, "1" or "3" sends the rider to face capture.
        if (TextUtils.isEmpty( SPHelper.getString( RiderInfoActivity.this, "face_recognition_check" ) ) ||
                "1".equals( SPHelper.getString( RiderInfoActivity.this, "face_recognition_check" ) )
                || "3".equals( SPHelper.getString( RiderInfoActivity.this, "face_recognition_check" ) ) ) { //未真人验证

            showToast( "请完成面部采集，否则会影响您接单" );
            // Below Android M, permissions are granted at install time, so the face screen opens
            // at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startActivity( new Intent( RiderInfoActivity.this, RiderFaceActivity.class ) );
                finish( );
            } else {
                // If any of the three permissions is missing, all three are requested and the
                // activity stays open; no navigation happens in this branch, and no handling of
                // the permission result is shown.
                if (ContextCompat.checkSelfPermission( getApplicationContext( ), Manifest.permission.CAMERA )
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission( getApplicationContext( ), Manifest.permission.WRITE_EXTERNAL_STORAGE )
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission( getApplicationContext( ), Manifest.permission.READ_EXTERNAL_STORAGE )
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions( permissionsList.toArray( new String[permissionsList.size( )] ),
                            1001 );     //请求权限
                    showToast( "请开启相机和读写权限，否则会影响接单" );
                } else {
                    startActivity( new Intent( RiderInfoActivity.this, RiderFaceActivity.class ) );
                    finish( );
                }
            }

        } else if (TextUtils.isEmpty( SPHelper.getString( RiderInfoActivity.this, "earnest_money_state" ) ) ||
                "0".equals( SPHelper.getString( RiderInfoActivity.this, "earnest_money_state" ) )
                || "4".equals( SPHelper.getString( RiderInfoActivity.this, "earnest_money_state" ) ) ) { //未缴纳保证金
            showToast( "您还未缴纳保证金，否则会影响接单" );
            startActivity( new Intent( RiderInfoActivity.this, OnLinePayActivity.class ) );
            finish( );
        } else if (TextUtils.isEmpty( SPHelper.getString( RiderInfoActivity.this, "exam_check" ) ) ||
                "1".equals( SPHelper.getString( RiderInfoActivity.this, "exam_check" ) ) ||
                "3".equals( SPHelper.getString( RiderInfoActivity.this, "exam_check" ) )) { //未考核
            showToast( "您还未考核，否则会影响接单" );
            startActivity( new Intent( RiderInfoActivity.this, AssessmentOfActivity.class ) );
            finish( );
        } else {
            startActivity( new Intent( RiderInfoActivity.this, MainActivity.class ) );
            finish( );
        }
    }

    /**
     * The base class handles the click first; the title bar's left button then goes to
     * MainActivity instead of only closing this screen.
     */
    @Override
    public void onClick (View view){
        super.onClick( view );
        switch (view.getId( )) {
            case R.id.tv_left:
                startActivity( new Intent( RiderInfoActivity.this, MainActivity.class ) );
                finish( );
                break;
        }
    }

    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event){
        // The hardware back key also goes to MainActivity and consumes the event, matching the
        // title bar's left button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction( ) == KeyEvent.ACTION_DOWN)) {
            startActivity( new Intent( RiderInfoActivity.this, MainActivity.class ) );
            finish( );
            return true;
        }
        return super.onKeyDown( keyCode, event );
    }
}
