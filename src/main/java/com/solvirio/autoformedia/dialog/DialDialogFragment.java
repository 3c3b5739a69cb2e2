/*
 * Shows a two-button dialog that either closes itself or opens the system dialer with a phone
 * number filled in, taken from the fragment arguments under the NUMBER key.
 */
package com.solvirio.autoformedia.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvirio.autoformedia.R;

public class DialDialogFragment extends DialogFragment {

    @BindView(R.id.dialog_cancel)
    FrameLayout dialogCancel;
    @BindView(R.id.dialog_dial)
    FrameLayout dialogDial;
    private String number;
    /**
     * Key the caller must use when putting the phone number into the fragment's argument Bundle.
     */
    public static String NUMBER = "number";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dial_dialog_layout, container);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here; when the key is absent, the number becomes the
        // literal "warning".
        number = getArguments().getString(NUMBER, "warning");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_dial})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                // Allowing state loss lets a tap that arrives after the host has saved its state
                // still close the dialog without throwing.
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_dial:
                // ACTION_DIAL only fills in the dialer and places no call; the number is appended
                // unchanged after "tel:".
                startActivity((new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                break;
            default:
                break;
        }
    }
}
