/*
 * Collects a written car review with eight star ratings and up to twelve photos, then uploads it
 * all as one multipart request. Each rating bar's listener stores the bar's latest positive value
 * in a score field. publish checks the four text fields and the eight scores, packs the scores
 * into a JSON map keyed "1" to "8", zips the thumbnail directory and sends everything with the
 * purchase details taken from the launching intent. Photos arrive through onActivityResult from an
 * album screen or the camera; each is appended to photoList and microBmList, and its thumbnail is
 * written as a PNG into the "FileName" directory that publish zips. That directory is emptied
 * after a successful upload and again in onDestroy.
 */
package com.solvirio.autoformedia.praise;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.DealerBean;
import com.solvirio.autoformedia.bean.ScoreBean;
import com.solvirio.autoformedia.manger.DataCleanManager;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.LocalService;
import com.solvirio.autoformedia.praise.brand.BrandPraise;
import com.solvirio.autoformedia.praise.photo.adapter.AddImageGridAdapter;
import com.solvirio.autoformedia.praise.photo.photo.Item;
import com.solvirio.autoformedia.praise.photo.photo.PhotoAlbumActivity;
import com.solvirio.autoformedia.praise.photo.photoviewer.photoviewerinterface.ViewPagerDeleteActivity;
import com.solvirio.autoformedia.praise.photo.util.PictureManageUtil;
import com.solvirio.autoformedia.ui.MyBottomSheetDialog;
import com.solvirio.autoformedia.util.PermissionUtil;
import com.solvirio.autoformedia.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;

/**
 * Acts as the click listener for the photo dialog's three text views and for the feel_bt id, all
 * routed through onClick, and receives camera permission callbacks from EasyPermissions.
 */
public class FeelActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {
    @BindView(R.id.praise_appearance_bar)
    RatingBar praiseAppearanceBar;
    @BindView(R.id.praise_appearance_hint_ed)
    EditText praiseAppearanceHintEd;
    @BindView(R.id.praise_comfort_bar)
    RatingBar praiseComfortBar;
    @BindView(R.id.praise_comfort_hint_ed)
    EditText praiseComfortHintEd;
    @BindView(R.id.praise_control_bar)
    RatingBar praiseControlBar;
    @BindView(R.id.praise_control_hint_ed)
    EditText praiseControlHintEd;
    @BindView(R.id.praise_oil_wear_bar)
    RatingBar praiseOilWearBar;
    @BindView(R.id.praise_oil_wear_hint_ed)
    EditText praiseOilWearHintEd;
    @BindView(R.id.praise_performance_bar)
    RatingBar praisePerformanceBar;
    @BindView(R.id.praise_performance_hint_ed)
    EditText praisePerformanceHintEd;
    @BindView(R.id.praise_power_bar)
    RatingBar praisePowerBar;
    @BindView(R.id.praise_power_hint_ed)
    EditText praisePowerHintEd;
    @BindView(R.id.praise_reason)
    EditText praiseReason;
    @BindView(R.id.praise_satisfaction)
    EditText praiseSatisfaction;
    @BindView(R.id.praise_space_bar)
    RatingBar praiseSpaceBar;
    @BindView(R.id.praise_space_hint_ed)
    EditText praiseSpaceHintEd;
    @BindView(R.id.praise_the_car_feel)
    EditText praiseTheCarFeel;
    @BindView(R.id.praise_trim_bar)
    RatingBar praiseTrimBar;
    @BindView(R.id.praise_trim_hint_ed)
    EditText praiseTrimHintEd;
    @BindView(R.id.praise_yawp)
    EditText praiseYawp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * One bottom sheet reused by every showDialog call; onClick dismisses it on every click.
     */
    MyBottomSheetDialog dialog;
    /**
     * The three request codes below select the branch in onActivityResult.
     */
    private final int CAMERA_WITH_DATA = 3023;
    private final int PHOTO_PICKED_WITH_DATA = 3021;
    private final int PIC_VIEW_CODE = 2016;
    private AddImageGridAdapter imgAdapter;
    private GridView gridView;
    /**
     * Grid bitmaps: the thumbnail for photoList entry i sits at index i, and the add-picture
     * bitmap is always the last entry.
     */
    private ArrayList<Bitmap> microBmList = new ArrayList<>();
    TextView tvTakePhoto;
    TextView tvSelectImg;
    TextView tvCancel;
    private AlertDialog permissionAlertDialog;
    private Bitmap addNewPic;
    /**
     * Camera output directory, named by appending the formatted creation time directly to the app
     * path string; phoneInit creates it.
     */
    private File PHOTO_DIR;
    /**
     * Selected photos in the order they were added; index for index it matches microBmList.
     */
    private ArrayList<Item> photoList = new ArrayList<Item>();
    private File mCurrentPhotoFile;
    /**
     * DATA is recomputed as SUM minus the photo count on each grid tap that passes the limit
     * check, e.g. 5 photos leave 7.
     */
    public static int SUM = 12;
    public static int DATA = 0;
    private HashMap<String, String> map;
    private ArrayList<Map<String, String>> list;
    private BrandPraise praisData;
    private Subscription mSubscription;
    private Unbinder bind;
    /**
     * A score of 0 means the bar was never given a positive rating, and publish rejects it.
     */
    private float scoreSpace;
    private float scorePower;
    private float scoreControl;
    private float scoreWear;
    private float scoreComfort;
    private float scoreAppearance;
    private float scoreTrim;
    private float scorePerformance;
    /**
     * Name of the thumbnail directory under the app path; publish zips this directory.
     */
    String FileName = "FileName";
    /**
     * Points at the thumbnail directory at first; the camera branch later reassigns it to a single
     * saved image.
     */
    File photoFile;
    Gson gson;
    /**
     * Reused by every publish call, which overwrites the same eight keys each time.
     */
    Map<String, ScoreBean> dimensionMap;
    /**
     * The zip archive is written to this name under the app path and uploaded as the zipFile part.
     */
    public static final String FILE_NAME = "zipFile.zip";
    private String model;
    DealerBean dealerBean;
    String code;
    SimpleDateFormat time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feel);
        // The app directory must exist before the thumbnail directory below can be created inside
        // it.
        Util.createDir(Util.getAppPath(this));
        photoFile = new File(Util.getAppPath(this) + FileName);
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only a path here; phoneInit makes the directory, so it must be assigned before phoneInit
        // runs.
        PHOTO_DIR = new File(Util.getAppPath(this) + time.format(new Date()));
        // Binding must come before setSupportActionBar and SpaceBarInit, which use the bound
        // toolbar and rating bars.
        bind = ButterKnife.bind(this);
        // publish reads praisData, dealerBean, model and code when it builds the request parts.
        praisData = (BrandPraise) getIntent().getSerializableExtra("praisData");
        dealerBean = (DealerBean) getIntent().getSerializableExtra("dealerId");
        model = getIntent().getStringExtra("modelId");
        code = getIntent().getStringExtra("code");
        if (savedInstanceState != null) {
            // the camera's output file, for a result that comes back to this screen made again
            mCurrentPhotoFile = (File) savedInstanceState.getSerializable("photoFile");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // phoneInit relies on PHOTO_DIR set above and creates the dialog used by onClick.
        phoneInit();
        SpaceBarInit();
        list = new ArrayList<Map<String, String>>();
        map = new HashMap<String, String>();
        // gson and dimensionMap are first used in publish, after a click, so creating them last is
        // enough.
        gson = new Gson();
        dimensionMap = new HashMap<>();
    }

    /**
     * Checks run in a fixed order: the four text fields, then Util.checkNet, then the eight
     * scores; the first check that fails shows its toast and nothing is sent. When Util.checkNet
     * returns false, this method itself shows no message.
     */
    private void publish() {
        String mPraiseTheCarFeel = praiseTheCarFeel.getText().toString();
        String mPraiseSatisfaction = praiseSatisfaction.getText().toString();
        String mPraiseYawp = praiseYawp.getText().toString();
        String mPraiseReason = praiseReason.getText().toString();
        if (TextUtils.isEmpty(mPraiseTheCarFeel)) {
            Toast.makeText(getApplicationContext(), "用车感受不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPraiseSatisfaction)) {
            Toast.makeText(getApplicationContext(), "最满意不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPraiseYawp)) {
            Toast.makeText(getApplicationContext(), "最不满意不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPraiseReason)) {
            Toast.makeText(getApplicationContext(), "选择这款车的理由不能为空", Toast.LENGTH_SHORT).show();
        } else if (Util.checkNet(this)) {
            // The eight score checks follow the same order as the dimension keys written below.
            if (scoreSpace == 0) {
                Toast.makeText(getApplicationContext(), "空间必须评价", Toast.LENGTH_SHORT).show();
            } else if (scorePower == 0) {
                Toast.makeText(getApplicationContext(), "动力必须评价", Toast.LENGTH_SHORT).show();
            } else if (scoreControl == 0) {
                Toast.makeText(getApplicationContext(), "操控必须评价", Toast.LENGTH_SHORT).show();
            } else if (scoreWear == 0) {
                Toast.makeText(getApplicationContext(), "油耗必须评价", Toast.LENGTH_SHORT).show();
            } else if (scoreComfort == 0) {
                Toast.makeText(getApplicationContext(), "舒适性必须评价", Toast.LENGTH_SHORT).show();
            } else if (scoreAppearance == 0) {
                Toast.makeText(getApplicationContext(), "外观必须评价", Toast.LENGTH_SHORT).show();
            } else if (scoreTrim == 0) {
                Toast.makeText(getApplicationContext(), "内饰必须评价", Toast.LENGTH_SHORT).show();
            } else if (scorePerformance == 0) {
                Toast.makeText(getApplicationContext(), "性价比必须评价", Toast.LENGTH_SHORT).show();
            } else {
                // A float joined to "" gives its decimal text, e.g. 4.5f becomes "4.5" and 3f
                // becomes "3.0".
                ScoreBean scoreSpaceBean = new ScoreBean();
                scoreSpaceBean.setScore(scoreSpace+"");
                // The note is read even while its box is hidden, so whatever text it still holds
                // is sent.
                scoreSpaceBean.setContent(praiseSpaceHintEd.getText().toString());
                // The keys run 1 to 8 as space, power, control, fuel use, comfort, appearance,
                // trim and value for money.
                dimensionMap.put("1",scoreSpaceBean);

                ScoreBean scorePowerBean = new ScoreBean();
                scorePowerBean.setScore(scorePower+"");
                scorePowerBean.setContent(praisePowerHintEd.getText().toString());
                dimensionMap.put("2",scorePowerBean);

                ScoreBean scoreControlBean = new ScoreBean();
                scoreControlBean.setScore(scoreControl+"");
                scoreControlBean.setContent(praiseControlHintEd.getText().toString());
                dimensionMap.put("3",scoreControlBean);

                ScoreBean scoreOilWearBean = new ScoreBean();
                scoreOilWearBean.setScore(scoreWear+"");
                scoreOilWearBean.setContent(praiseOilWearHintEd.getText().toString());
                dimensionMap.put("4",scoreOilWearBean);

                ScoreBean scoreComfortBean = new ScoreBean();
                scoreComfortBean.setScore(scoreComfort+"");
                scoreComfortBean.setContent(praiseComfortHintEd.getText().toString());
                dimensionMap.put("5",scoreComfortBean);

                ScoreBean scoreAppearanceBean = new ScoreBean();
                scoreAppearanceBean.setScore(scoreAppearance+"");
                scoreAppearanceBean.setContent(praiseAppearanceHintEd.getText().toString());
                dimensionMap.put("6",scoreAppearanceBean);

                ScoreBean scoreTrimBean = new ScoreBean();
                scoreTrimBean.setScore(scoreTrim+"");
                scoreTrimBean.setContent(praiseTrimHintEd.getText().toString());
                dimensionMap.put("7",scoreTrimBean);

                ScoreBean scorePerformanceBean = new ScoreBean();
                scorePerformanceBean.setScore(scorePerformance+"");
                scorePerformanceBean.setContent(praisePerformanceHintEd.getText().toString());
                dimensionMap.put("8",scorePerformanceBean);

                // The eight beans become one JSON object whose keys are those dimension numbers;
                // it is sent below as the dimensionMap part.
                String strGson = gson.toJson(dimensionMap);

                // This is only a path; zipFileWithTier below has to write the archive before the
                // request body reads it during the send.
                File file = new File(Util.getAppPath(this) + FILE_NAME);
                // The source is the thumbnail directory with a trailing slash, so the archive
                // holds exactly the PNG thumbnails saved in onActivityResult.
                Util.zipFileWithTier(Util.getAppPath(this) + FileName + "/", Util.getAppPath(this) + FILE_NAME);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part requestBodyPart = MultipartBody.Part.createFormData("zipFile", file.getName(), requestBody);
                // Joins the photo file names with commas, e.g. paths ending in a.jpg and b.jpg
                // give "a.jpg,b.jpg". No photos give an empty string. These match the thumbnail
                // names inside the zip.
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < photoList.size(); i++) {
                    String photoName = photoList.get(i).getPhotoPath().substring(photoList.get(i).getPhotoPath().lastIndexOf("/") + 1);
                    if (i < photoList.size() - 1) {
                        str.append(photoName + ",");
                    } else {
                        str.append(photoName);
                    }
                }
                // Every plain field becomes its own text part; they are passed positionally, so
                // their order must follow the upload method's parameters.
                RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), LoginInfoManager.getUserId(this));

                RequestBody modelId = RequestBody.create(MediaType.parse("multipart/form-data"), model);
                RequestBody buyPrice = RequestBody.create(MediaType.parse("multipart/form-data"), praisData.getNakedCar());
                RequestBody usedMileage = RequestBody.create(MediaType.parse("multipart/form-data"), praisData.getKm());
                RequestBody buyDate = RequestBody.create(MediaType.parse("multipart/form-data"), praisData.getBuyTime());
                RequestBody buyAreaName = RequestBody.create(MediaType.parse("multipart/form-data"), praisData.getBuySite());
                RequestBody buyAreaCode = RequestBody.create(MediaType.parse("multipart/form-data"), code);
                RequestBody buyDealerId = RequestBody.create(MediaType.parse("multipart/form-data"), dealerBean.getDealerId() + "");
                // String.valueOf turns the dealer satisfaction value into text before it is
                // wrapped.
                RequestBody satisfaction = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(praisData.getDealerSatisfaction()));
                RequestBody useForValue = RequestBody.create(MediaType.parse("multipart/form-data"), praisData.getCarsAim());
                RequestBody fuelConsumption = RequestBody.create(MediaType.parse("multipart/form-data"), praisData.getUseGasoline());
                RequestBody content = RequestBody.create(MediaType.parse("multipart/form-data"), mPraiseTheCarFeel);
                RequestBody best = RequestBody.create(MediaType.parse("multipart/form-data"), mPraiseSatisfaction);
                RequestBody worst = RequestBody.create(MediaType.parse("multipart/form-data"), mPraiseYawp);
                RequestBody buyReason = RequestBody.create(MediaType.parse("multipart/form-data"), mPraiseReason);
                // This local name shadows the dimensionMap field for the rest of the block; it
                // holds the JSON text as a part.
                RequestBody dimensionMap = RequestBody.create(MediaType.parse("multipart/form-data"), strGson);
                RequestBody picNameList = RequestBody.create(MediaType.parse("multipart/form-data"), str.toString());
                // buyAreaCode goes before buyAreaName in the call, although the parts above are
                // built in the other order.
                Call<ResponseBody> call = LocalService.getApi().upload(requestBodyPart, id, modelId, buyPrice, usedMileage,buyDate,buyAreaCode,buyAreaName, buyDealerId, satisfaction, useForValue,fuelConsumption,content,best,worst,buyReason,dimensionMap,picNameList);
                // The request runs in the background; on Android, Retrofit delivers both callbacks
                // on the main thread, so toasts and finish are allowed there.
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The review counts as saved only when the body's "success" member reads
                        // "true". A missing body, bad JSON or a missing key throws and is caught,
                        // leaving saved false.
                        boolean saved = false;
                        try {
                            saved = "true".equals(gson.fromJson(response.body().string(), JsonObject.class).get("success").getAsString());
                        } catch (IOException | RuntimeException e) {
                            // no answer of the server: reported below
                        }
                        if (!saved) {
                            Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                        // The caller gets result code 1 plus the extra data set to "1".
                        Intent intent = getIntent();
                        intent.putExtra("data", "1");
                        FeelActivity.this.setResult(1, intent);
                        // The preceding PraiseActivity is closed through its static instance, so
                        // both screens of the review leave together.
                        PraiseActivity.instance.finish();
                        finish();
                        // the saved thumbnails went with this review; none goes with the next
                        DataCleanManager.deleteContents(new File(Util.getAppPath(FeelActivity.this) + FileName));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Thumbnails and the zip stay in place here, so another tap on publish
                        // resends the same photos.
                        Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * All eight bars get the same listener: a positive rating shows that dimension's note box and
     * stores the value in its score field.
     */
    private void SpaceBarInit() {
        praiseSpaceBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating of 0 hides the note box but leaves scoreSpace at its last positive
                // value; e.g. rated 3 then cleared, publish still sends "3.0". The other seven
                // bars behave the same way.
                if (rating > 0) {
                    praiseSpaceHintEd.setVisibility(View.VISIBLE);
                    scoreSpace = rating;
                } else {
                    praiseSpaceHintEd.setVisibility(View.GONE);
                }
            }
        });
        praisePowerBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    praisePowerHintEd.setVisibility(View.VISIBLE);
                    scorePower = rating;
                } else {
                    praisePowerHintEd.setVisibility(View.GONE);
                }
            }
        });
        praiseControlBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    praiseControlHintEd.setVisibility(View.VISIBLE);
                    scoreControl = rating;
                } else {
                    praiseControlHintEd.setVisibility(View.GONE);
                }
            }
        });
        praiseOilWearBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    praiseOilWearHintEd.setVisibility(View.VISIBLE);
                    scoreWear = rating;
                } else {
                    praiseOilWearHintEd.setVisibility(View.GONE);
                }
            }
        });
        praiseComfortBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    praiseComfortHintEd.setVisibility(View.VISIBLE);
                    scoreComfort = rating;
                } else {
                    praiseComfortHintEd.setVisibility(View.GONE);
                }
            }
        });
        praiseAppearanceBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    praiseAppearanceHintEd.setVisibility(View.VISIBLE);
                    scoreAppearance = rating;
                } else {
                    praiseAppearanceHintEd.setVisibility(View.GONE);
                }
            }
        });
        praiseTrimBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    praiseTrimHintEd.setVisibility(View.VISIBLE);
                    scoreTrim = rating;
                } else {
                    praiseTrimHintEd.setVisibility(View.GONE);
                }
            }
        });
        praisePerformanceBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    praisePerformanceHintEd.setVisibility(View.VISIBLE);
                    scorePerformance = rating;
                } else {
                    praisePerformanceHintEd.setVisibility(View.GONE);
                }
            }
        });
    }

    private void phoneInit() {
        // 获取底部对话框对象
        dialog = new MyBottomSheetDialog(this, this);
        // The dialog cannot be cancelled. Both buttons end the process with System.exit(0), and
        // the positive one opens the settings screen first.
        permissionAlertDialog = new AlertDialog.Builder(this).setTitle(R.string.permission_request)
                .setCancelable(false).setPositiveButton(R.string.to_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtil.goSetting(getApplicationContext());
                        System.exit(0);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                }).create();
        // Creates the camera output directory; getTakePickIntent later points the camera at a file
        // inside it.
        if (!PHOTO_DIR.exists() || !PHOTO_DIR.isDirectory()) {
            PHOTO_DIR.mkdirs();
        }
        gridView = (GridView) findViewById(R.id.allPic);
        // The add-picture tile is the grid's only entry until photos arrive.
        addNewPic = BitmapFactory.decodeResource(getResources(), R.mipmap.praise_add_new_pic_xx);
        microBmList.add(addNewPic);
        // The adapter is given microBmList, and every later change to that list is followed by
        // notifyDataSetChanged.
        imgAdapter = new AddImageGridAdapter(this, microBmList);
        gridView.setAdapter(imgAdapter);
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Caps the gallery at SUM photos.
                if (FeelActivity.this.photoList.size() == SUM) {
                    Toast.makeText(getApplicationContext(), "最多可上传12张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // With 12 photos every tap, on a photo or on the tile, hits the limit toast
                    // above.
                    DATA = SUM - FeelActivity.this.photoList.size();
                    if (FeelActivity.this.photoList.size() == SUM) {
                        Toast.makeText(getApplicationContext(), "最多可上传12张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        DATA = SUM - FeelActivity.this.photoList.size();
                        // The add tile is last, so its position equals the photo count; e.g. with
                        // 3 photos, positions 0 to 2 open the viewer and 3 opens the picker
                        // dialog.
                        if (position == FeelActivity.this.photoList.size()) {
                            showDialog();
                        } else {
                            // The viewer gets the whole list and the tapped index, and it returns
                            // "deleteIndexs" under PIC_VIEW_CODE.
                            Intent intent = new Intent(FeelActivity.this, ViewPagerDeleteActivity.class);
                            intent.putParcelableArrayListExtra("files", photoList);
                            intent.putExtra("currentIndex", position);
                            startActivityForResult(intent, PIC_VIEW_CODE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示选择对话框
     */
    private void showDialog() {
        // A fresh layout is inflated and rebound on each call, so the three text view fields
        // always refer to the dialog currently showing.
        getLayoutInflater();
        // It is inflated without a parent, so full-size layout params are set explicitly before it
        // goes into the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.item_take_photo, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        view.setLayoutParams(params);
        dialog.setContentView(view);
        dialog.show();
        tvTakePhoto = (TextView) view.findViewById(R.id.tv_take_photo);
        tvSelectImg = (TextView) view.findViewById(R.id.tv_select_img);
        tvCancel = (TextView) view.findViewById(R.id.tvcancel);
        tvCancel.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        tvSelectImg.setOnClickListener(this);
    }

    /**
     * @return 返回以uuid+“.jpg”命名的文件名
     */
    public String getPhotoFileName() {
        // A random UUID name keeps two camera shots from sharing a file, in PHOTO_DIR or in the
        // thumbnail directory.
        UUID uuid = UUID.randomUUID();
        return uuid + ".jpg";
    }

    /**
     * 返回隐式意图 调取系统相机 拍照
     */

    public static Intent getTakePickIntent(File f) {
        // The camera writes its full-size image to the file Uri in EXTRA_OUTPUT, and the
        // CAMERA_WITH_DATA branch reads it back from there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    /*
     * 从相册获取
     */
    protected void doPickPhotoFromGallery() {
        // 启动图库
        try {
            //新开一个进度条
            final ProgressDialog dialog = new ProgressDialog(FeelActivity.this);
            //指定进度条的样式
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            //指定进度条中需要显示的信息
            dialog.setMessage("数据加载中...");
            //是否不明确（不明确只是在那边跳动，明确则样式有区别）
            dialog.setIndeterminate(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.getDecorView();
            // The spinner closes after 1000 ms whether or not the album screen has loaded.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 1000);

            // The album screen returns its choice as "fileNames" under PHOTO_PICKED_WITH_DATA.
            Intent intent = new Intent(this, PhotoAlbumActivity.class);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "图库中找不到照片", Toast.LENGTH_LONG).show();
        }
    }

    /*
     * click事件
     */
    @Override
    public void onClick(View v) {
        // Every routed click closes the bottom sheet first, including the publish button.
        dialog.dismiss();
        switch (v.getId()) {
            case R.id.feel_bt:
                // list is emptied before each publish attempt.
                list.clear();
                publish();
                break;
            case R.id.tv_take_photo:
                // Without the camera permission, this only requests it; onPermissionsGranted does
                // nothing, so the user must tap take-photo again after granting it.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    // The target file is kept in a field so that onActivityResult can read it and
                    // onSaveInstanceState can keep it across recreation.
                    mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 用UUID给取得的图片命名
                    Intent intent = FeelActivity.getTakePickIntent(mCurrentPhotoFile);
                    startActivityForResult(intent, CAMERA_WITH_DATA);
                } else {
                    EasyPermissions.requestPermissions(FeelActivity.this, getString(R.string.rationale_camera), PermissionUtil.PERMISSION_CAMERA_REQ, Manifest.permission.CAMERA);
                }
                break;
            case R.id.tv_select_img:
                doPickPhotoFromGallery();// 从相册中去获取
                break;
        }
    }

    /**
     * 选择结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码 RESULT_OK表示成功
     * @param data        回调数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves both lists and the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PIC_VIEW_CODE:
                    ArrayList<Integer> deleteIndex = data.getIntegerArrayListExtra("deleteIndexs");
                    if (deleteIndex.size() > 0) {
                        // Removal runs from the last index backwards, so earlier indexes still
                        // point at the same photo; e.g. with ascending [1, 3], 3 is removed first
                        // and 1 stays valid. Both lists lose the same index, which keeps them
                        // aligned, and the add tile stays last.
                        for (int i = deleteIndex.size() - 1; i >= 0; i--) {
                            // intValue selects remove(int) by position rather than remove(Object)
                            // by value.
                            microBmList.remove(deleteIndex.get(i).intValue());
                            Item deleted = FeelActivity.this.photoList.remove(deleteIndex.get(i).intValue());
                            // its thumbnail leaves the zipped directory with it
                            new File(Util.getAppPath(this) + FileName, new File(deleted.getPhotoPath()).getName()).delete();
                        }
                    }
                    imgAdapter.notifyDataSetChanged();
                    break;
                case PHOTO_PICKED_WITH_DATA://选择图库
                    ArrayList<Item> tempFiles = new ArrayList<>();
                    if (data != null) {
                        tempFiles = data.getParcelableArrayListExtra("fileNames");
                        Log.e("test", "被选中的照片" + tempFiles.toString());
                        if (tempFiles != null) {
                            // The add tile comes out before appending and goes back in afterwards,
                            // so it stays last.
                            microBmList.remove(addNewPic);
                            for (int i = 0; i < tempFiles.size(); i++) {
                                // The grid bitmap is the MediaStore micro thumbnail looked up by
                                // the photo's ID, not the full image.
                                Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), tempFiles.get(i).getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
                                // The thumbnail is turned by the orientation read from the
                                // original file, so it displays upright.
                                int rotate = PictureManageUtil.getCameraPhotoOrientation(tempFiles.get(i).getPhotoPath());
                                bitmap = PictureManageUtil.rotateBitmap(bitmap, rotate);
                                microBmList.add(bitmap);
                                photoList.add(tempFiles.get(i));
                                photoFile = new File(Util.getAppPath(this) + FileName);
                                // This small thumbnail, not the original photo, is what gets
                                // written into the zipped directory. The file takes the photo's
                                // own name, which picNameList sends for it.
                                File imagefile = new File(photoFile, new File(tempFiles.get(i).getPhotoPath()).getName());//将要保存图片的路径
                                // An existing file with that name is kept and only a toast is
                                // shown; the photo is still added to both lists.
                                if (!imagefile.exists()) {
                                    try {
                                        imagefile.createNewFile();
                                        FileOutputStream fos = new FileOutputStream(imagefile);
                                        // PNG is lossless, so Android ignores the quality value
                                        // 100 here.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(this, "文件已存在", Toast.LENGTH_SHORT).show();
                                }
                            }
                            microBmList.add(addNewPic);
                            imgAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case CAMERA_WITH_DATA:// 照相机程序返回的
                    // The runnable waits 500 ms when the camera file is null, and runs at once
                    // otherwise.
                    final Long delayMillis = mCurrentPhotoFile == null ? 500L : 0L;
                    // The posted work runs on the main thread through the handler field.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            microBmList.remove(addNewPic);
                            Item item = new Item();
                            item.setPhotoPath(mCurrentPhotoFile.getAbsolutePath());
                            photoList.add(item);
                            // The full camera image is loaded scaled down by getCompressBm and
                            // rotated by its orientation before it goes into the grid.
                            Bitmap bitmap = PictureManageUtil.getCompressBm(mCurrentPhotoFile.getAbsolutePath());
                            int rotate = PictureManageUtil.getCameraPhotoOrientation(mCurrentPhotoFile.getAbsolutePath());
                            bitmap = PictureManageUtil.rotateBitmap(bitmap, rotate);
                            microBmList.add(bitmap);
                            microBmList.add(addNewPic);
                            // Message 1 refreshes the grid; it is handled only after this runnable
                            // returns, so the thumbnail below is saved first.
                            android.os.Message msg = handler.obtainMessage(1);//用来修改图片更新界面
                            msg.sendToTarget();
                            // photoFile is reassigned to this saved image, named as the photo is
                            // in picNameList.
                            photoFile = new File(Util.getAppPath(FeelActivity.this) + FileName, mCurrentPhotoFile.getName());
                            FileOutputStream outputStream = null;//将拍摄的照片保存在存储路径指定的文件夹下
                            try {
                                outputStream = new FileOutputStream(photoFile);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.flush();
                                outputStream.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, delayMillis);
                    break;
            }
        }
    }

    /**
     * Created with the default constructor while the activity is built on the main thread, so its
     * messages are handled there; what 1 refreshes the photo grid.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    imgAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };


    /**
     * Nothing happens on grant; the user starts the camera again by tapping.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms){
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms){
        // Only the camera request is handled. If some permission was denied permanently, a dialog
        // points the user to the app settings.
        if (requestCode == PermissionUtil.PERMISSION_CAMERA_REQ) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setRationale(getString(R.string.permission_camera_warning))
                        .setPositiveButton(R.string.setting).setNegativeButton(R.string.cancel).build().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A storage denial opens the warning dialog, and both of its buttons end the process.
        if (requestCode == PermissionUtil.PERMISSION_WRITE_EXTERNAL_STORAGE_REQ) {
            if (grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionWarning(getString(R.string.permission_storage_warning));
            }
        }
        // The results are then passed to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied for the camera request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showPermissionWarning(String message) {
        // The same dialog is reused; only its message changes before it is shown.
        permissionAlertDialog.setMessage(message);
        permissionAlertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the warning dialog is showing, no new check is made, so the storage request is not
        // stacked on top of it.
        if (!permissionAlertDialog.isShowing()) {
            // Checked with the storage request code, so a denial that arrives in
            // onRequestPermissionsResult under that code opens the warning dialog.
            if (PermissionUtil.checkPermission(this, PermissionUtil.PERMISSION_WRITE_EXTERNAL_STORAGE, PermissionUtil.PERMISSION_WRITE_EXTERNAL_STORAGE_REQ)) {

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target, so a result that arrives after the activity is recreated can
        // still find the photo; onCreate restores it.
        outState.putSerializable("photoFile", mCurrentPhotoFile);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes only when a subscription has been set.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // The thumbnails of photos this screen drops go too, or the next review would upload them.
        DataCleanManager.deleteContents(new File(Util.getAppPath(this) + FileName));
        super.onDestroy();
    }
}
