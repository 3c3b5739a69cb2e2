/*
 * Drives the "me" tab, whose header (avatar, user name, blurred background) lives in the hosting
 * MainActivity while the menu rows live in this fragment's layout. Every row and the header route
 * to a feature screen when LoginInfoManager reports a login, and otherwise to LoginActivity tagged
 * with where the tap came from. Results return through onActivityResult under the request codes
 * below. A successful login or profile edit reloads the header, and a settings result can switch
 * it to the logged-out look. onResume reloads the header on each return unless that logged-out
 * state is still in force.
 */
package com.solvirio.autoformedia.person;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.solvirio.autoformedia.MainActivity;
import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.bean.LoginInBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.ui.GlideCircleTransform;
import com.wingjay.blurimageviewlib.FastBlurUtil;

public class PersonFragment extends Fragment implements View.OnClickListener{

    private Unbinder unbinder;
    /**
     * Host activity, cast once in initView. Every header view is reached through it, so initView
     * must run before getUserInfo or onActivityResult touch the header.
     */
    MainActivity activity;
    @BindView(R.id.rl_my_title)
    RelativeLayout rlMyTitle;
    @BindView(R.id.rl_my_my_reply)
    RelativeLayout rlMyMyReply;
    @BindView(R.id.rl_my_mouth)
    RelativeLayout rlMyMouth;
    @BindView(R.id.rl_my_car)
    RelativeLayout rlMyCar;
    @BindView(R.id.rl_my_news)
    RelativeLayout rlMyNews;
    @BindView(R.id.rl_my_word)
    RelativeLayout rlMyWord;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    /**
     * Request codes that onActivityResult uses to tell which screen returned.
     */
    private static int LOGIN_REQUEST_CODE = 100;
    private static int UPDATE_USER = 101;
    private static int SETTING_REQUEST_CODE = 10;
    /**
     * Set from the settings result. While true, onResume stops reloading user info, so the
     * logged-out header shown after that result is kept; it is false again once a member logs in.
     */
    boolean isExist = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binds the row fields through PersonFragment_ViewBinding; onDestroyView releases them
        // with the same Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Plain factory; no arguments Bundle is attached.
     */
    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();


        return fragment;

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

    }
    private void initView() {
        // The fragment must be hosted by MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity();
        // The avatar and name belong to the activity's layout, yet their clicks are routed to this
        // fragment's onClick, where they match the iv_head and tv_user_name cases.
        activity.ivHead.setOnClickListener(this);
        activity.tvUserName.setOnClickListener(this);
        rlMyMouth.setOnClickListener(this);
        rlMyCar.setOnClickListener(this);
        rlMyTitle.setOnClickListener(this);
        rlMyMyReply.setOnClickListener(this);
        rlMyNews.setOnClickListener(this);
        rlMyWord.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);

    }
    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Reads the stored login from preferences. This runs only after a login is known, from
        // onResume or from a RESULT_OK login or profile result.
        final LoginInBean loginInBean = LoginInfoManager.getLoginInfoFromPreference(getActivity());

        activity.tvUserName.setText(loginInBean.getUsername());
        // Clears the login-button background that onActivityResult puts on the name while logged
        // out.
        activity.tvUserName.setBackgroundColor(getActivity().getResources().getColor(R.color.no_color));
        // The stored avatar path is appended to the image host URL. The same URL feeds the round
        // avatar, the blurred background and the sharp background.
        final String url = "http://images.media.example/" + loginInBean.getHeadPic();
        Glide.with(this).load(url).transform(new GlideCircleTransform(getActivity())).placeholder(R.mipmap.ic_normal_head).crossFade().into(activity.ivHead);

        // Declared final and before blurTarget, because blurTarget's callback starts the load into
        // it.
        final Target fullTarget = new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                if (resource instanceof Bitmap) {
                    activity.ivBack.setImageBitmap((Bitmap) resource);
                }
            }
        };
        // Show a blurred background first, then load the sharp image over it
        Target blurTarget = new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                if (resource instanceof Bitmap) {
                    Bitmap fullBitmap = (Bitmap) resource;
                    // The blurred copy is shown at once. Its callback then starts a second bitmap
                    // load of the same URL into fullTarget, which replaces it with the sharp
                    // image.
                    Bitmap blurBitmap = FastBlurUtil.doBlur(fullBitmap, 8,
                            true);
                    activity.ivBack.setImageBitmap(blurBitmap);
                    // PersonFragment.this is required because a bare this inside the anonymous
                    // target would refer to the SimpleTarget, not to the fragment whose lifecycle
                    // Glide should follow.
                    Glide.with(PersonFragment.this).load(url).asBitmap().into(fullTarget);

                }
            }
        };

        Glide.with(this).load(url).asBitmap().into(blurTarget);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        (getActivity()).getMenuInflater().inflate(R.menu.set_menu, menu);
        // Only set_action is handled: it opens SettingActivity for a result. The method reports
        // every item as consumed.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.set_action:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(intent,SETTING_REQUEST_CODE);

                break;
        }
        return true;


    }

    @Override
    public void onDestroyView() {
        // Nulls the bound row fields before the view is torn down; a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * setBackground, used for the logged-out name below, exists only from API level 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing; only RESULT_OK is acted on.
        if(resultCode != Activity.RESULT_OK) {
        } else {

            //登陆成功后的处理
            if (requestCode == LOGIN_REQUEST_CODE) {
                getUserInfo();
            } else if (requestCode == SETTING_REQUEST_CODE){
                if(data != null){
                    // A result with no data leaves isExist unchanged. A true extra resets the
                    // header to the logged-out look and blocks onResume from reloading it.
                    isExist = data.getBooleanExtra("isExist",false);
                    if(isExist){
                        this.activity.tvUserName.setBackground(getResources().getDrawable(R.drawable.shap_login_txt));
                        this.activity.tvUserName.setText(getString(R.string.login));
                        this.activity.ivHead.setImageResource(R.mipmap.ic_normal_head);
                    }

                }

            }else if(requestCode == UPDATE_USER){
                // Returning from MyInformationActivity, which is started under UPDATE_USER,
                // reloads the header so profile edits show up.
                getUserInfo();
            }

        }

    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onResume() {
        super.onResume();
        // isExist survives only while the member is still logged out. For example, after the
        // settings result sets it true, a later resume with no login keeps it true and skips
        // loading, while a resume after logging in makes it false and reloads the header.
        isExist = isExist && !LoginInfoManager.isLogin(getActivity());
        if(!isExist){
            // With no login, the header is left as it is.
            if (LoginInfoManager.isLogin(getActivity())) {
                getUserInfo();
            }
        }
    }

    /*
    * 控件的点击事件
    * */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.rl_my_title:
                if (!LoginInfoManager.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // The flag tells LoginActivity which entry led there. The result comes back as
                    // LOGIN_REQUEST_CODE, so a successful login refreshes the header at once.
                    intent.putExtra("KEY_JUMP_FROM_FLAG", LoginActivity.MY_HEME);
                    startActivityForResult(intent,LOGIN_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getActivity(),MyThemeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_my_reply:
                if (!LoginInfoManager.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("KEY_JUMP_FROM_FLAG", LoginActivity.MY_REPLY);
                    startActivityForResult(intent,LOGIN_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getActivity(),MyReplyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_mouth:
                if (!LoginInfoManager.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("KEY_JUMP_FROM_FLAG", LoginActivity.MY_MOUTH);
                    // This login is started without a result, so the header refresh after it
                    // relies on onResume.
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(),MyMouthActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_car:
                if (!LoginInfoManager.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("KEY_JUMP_FROM_FLAG", LoginActivity.MY_COLECT_CAR);
                    startActivityForResult(intent,LOGIN_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getActivity(),MyCollectionCarActivity.class);
                    // The tab extra picks the vehicle tab in MyCollectionCarActivity.
                    intent.putExtra("tab",MyCollectionCarActivity.TAB_VEHICLE);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_news:
                if (!LoginInfoManager.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("KEY_JUMP_FROM_FLAG", LoginActivity.MY_NEWS);
                    startActivityForResult(intent,LOGIN_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getActivity(),MyCollectionNewsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_feedback:
                if (!LoginInfoManager.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("KEY_JUMP_FROM_FLAG", LoginActivity.FEEDBACK);
                    startActivityForResult(intent,LOGIN_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getActivity(),FeedbackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_head:
                if (!LoginInfoManager.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("KEY_JUMP_FROM_FLAG", LoginActivity.LOGIN);
                    startActivityForResult(intent,LOGIN_REQUEST_CODE);
                }else{
                    Intent intent = new Intent(getActivity(), MyInformationActivity.class);
                    // Started for a result under UPDATE_USER so that edits are reloaded in
                    // onActivityResult.
                    startActivityForResult(intent,UPDATE_USER);
                }
                break;
            case R.id.tv_user_name:
                if (!LoginInfoManager.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("KEY_JUMP_FROM_FLAG", LoginActivity.LOGIN);
                    startActivityForResult(intent,LOGIN_REQUEST_CODE);
                }else{
                    Intent intent = new Intent(getActivity(), MyInformationActivity.class);
                    // The name tap opens the same profile screen without a result, so any refresh
                    // waits for onResume.
                    startActivity(intent);
                }
        }
    }
}
