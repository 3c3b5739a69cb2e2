/*
 * Shows an about screen whose toolbar up arrow closes it and whose three clickable views lead
 * elsewhere: one opens UnderstandActivity, one opens WebActivity with a title, a type and a URL,
 * and the call button opens a confirmation dialog. The activity is the single click listener for
 * its own views and for the dialog's two buttons, so one switch in onClick handles all five ids.
 * The dialog is built once in showMyDialog and kept in dialogs, which the cancel and confirm cases
 * dismiss.
 */
package com.solvirio.autoformedia.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirio.autoformedia.R;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.version_number)
    TextView versionNumber;
    @BindView(R.id.about_autostreets)
    LinearLayout aboutAutostreets;
    @BindView(R.id.copy_right)
    LinearLayout copyRight;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.phone_call)
    Button phoneCall;
    TextView tvTitle;
    private AlertDialog dialogs;
    String telUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_entry);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//左上角的返回按钮
        aboutAutostreets.setOnClickListener(this);
        copyRight.setOnClickListener(this);
        phoneCall.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id reported for the up arrow enabled in onCreate; returning
        // true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_autostreets:
                startActivity(new Intent(this, UnderstandActivity.class));
                break;
            case R.id.copy_right:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("KEY_WEB_TITLE", getString(R.string.copy_right));
                intent.putExtra("type", 0);
                intent.putExtra("KEY_WEB_URL", getString(R.string.autostreet_protocol_url));
                startActivity(intent);
                break;
            case R.id.phone_call:
                showMyDialog();
                break;
            case R.id.btn_cancel:
                // The two dialog button ids get this listener only inside showMyDialog, which
                // assigns dialogs first, so dialogs is set whenever these cases run.
                dialogs.dismiss();
                break;
            case R.id.btn_confirm:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                dialogs.dismiss();
                break;
        }
    }

    private void showMyDialog() {
        if (dialogs == null) {
            // Created on the first call only; later calls show the same dialog again.
            dialogs = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        }
        dialogs.show();
        // The layout is set after show() because an AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dialogs.setContentView(R.layout.dialog_common);
        tvTitle = (TextView) dialogs.findViewById(R.id.tv_title);
        final Button btnCancel = (Button) dialogs.findViewById(R.id.btn_cancel);
        final Button btnConfirm = (Button) dialogs.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvTitle.setText("确定拨打电话吗?");
    }
}
