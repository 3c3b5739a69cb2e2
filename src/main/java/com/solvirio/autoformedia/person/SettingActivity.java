/*
 * Runs the settings screen, with rows to clear the image cache, open the about page and log out.
 * Clearing and logging out share one confirmation dialog: the type field records which row opened
 * it, and the btn_confirm branch in onClick reads it. A confirmed logout resets the forum uid to
 * -1, clears the stored login info, and returns isExist = true to the caller; the up arrow returns
 * the current isExist value.
 */
package com.solvirio.autoformedia.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;
import com.solvirio.autoformedia.manger.DataCleanManager;
import com.solvirio.autoformedia.manger.LoginInfoManager;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    /**
     * False until a logout is confirmed; both exits send it back under the key "isExist".
     */
    boolean isExist;

    DataCleanManager cleanManager;
    /**
     * 1 for clearing the cache and 2 for logging out; at confirm, any value other than 1 is
     * handled as a logout, so it is set before showMyDialog.
     */
    int type;
    private AlertDialog dialogs;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rlClear.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        // The exit row is hidden for a guest, so a logout can only start when login info is
        // stored.
        if (!LoginInfoManager.isLogin(this)) {
            tvExit.setVisibility(View.GONE);
        }

        cleanManager = new DataCleanManager(SettingActivity.this);
        // The cache size is read once, when the screen is created.
        String size = cleanManager.getCacheSize(this);
        tvSize.setText(size);
    }

    /**
     * Returns true for every item; only the up arrow sets a result, carrying isExist, before
     * finishing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("isExist", isExist);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_cancel and btn_confirm belong to the dialog_common layout, and showMyDialog
            // makes this activity their listener.
            case R.id.btn_cancel:
                dialogs.dismiss();
                break;
            case R.id.rl_clear:
                type = 1;
                showMyDialog();
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_exit:
                type = 2;
                showMyDialog();
                break;
            case R.id.btn_confirm:
                if (type == 1) {
                    cleanManager.clearImageAllCache(this);
                    dialogs.dismiss();
                } else {
                    LoginInfoManager.setBBSUid(this, -1);
                    isExist = true;
                    LoginInfoManager.clearLoginInfoPreference(this);
                    dialogs.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("isExist", isExist);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
        }
    }

    /**
     * The dialog object is created once and reused. Its content is set after show(), once the
     * window exists, and because setContentView inflates a fresh layout each time, the title and
     * buttons are looked up and wired again on every call.
     */
    private void showMyDialog() {
        if (dialogs == null) {
            dialogs = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        }
        dialogs.show();
        dialogs.setContentView(R.layout.dialog_common);
        tvTitle = (TextView) dialogs.findViewById(R.id.tv_title);
        Button btnCancel = (Button) dialogs.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogs.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(SettingActivity.this);
        btnConfirm.setOnClickListener(SettingActivity.this);

        if (type == 1) {
            tvTitle.setText("确定清除缓存吗?");
        } else {
            tvTitle.setText("确定退出登录吗?");
        }
    }
}
