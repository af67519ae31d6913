/*
 * Lets a registering user pick a gender, and skips itself when a gender is already stored. Tapping
 * a gender marks its image selected, records 1 or 2 in sex and shows a confirmation dialog. The
 * gender request's result arrives in GenderResultListener, which stores sex and moves on to
 * RegistUserHonor.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

/**
 * 选择性别的Activity
 */
public class RegisterChooseSexActivity extends BaseActivity implements View.OnClickListener {

    private TextView back;
    /**
     * Stays -1 until a gender image is tapped. The result handler reads it when the response
     * arrives, so it must hold the choice by then.
     */
    int sex = -1;
    UserProfileModel userProfileModel = new UserProfileModel(new GenderResultListener());
    private ImageView chooseMan;
    private ImageView chooseWoman;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_choose);
        initViews();
    }

    private void initViews() {
        back = (TextView) findViewById(R.id.back_registerchoosesex);
        chooseMan = (ImageView) findViewById(R.id.choose_man);
        chooseWoman = (ImageView) findViewById(R.id.choose_woman);

        back.setOnClickListener(this);
        chooseMan.setOnClickListener(this);
        chooseWoman.setOnClickListener(this);
    }

    public static void start(Context context) {
        String gender = UserConfig.getInstance().getGender();
        // Trimming lets " 1 " count as a stored gender; null, empty or any other value such as "0"
        // opens this screen.
        if (gender != null && ("1".equals(gender.trim()) || "2".equals(gender.trim()))) {
            RegistUserHonor.launch(context);
        } else {
            Intent starter = new Intent(context, RegisterChooseSexActivity.class);
            context.startActivity(starter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_registerchoosesex:
                finish();
                break;
            case R.id.choose_man://男
                chooseMan.setSelected(true);
                // Selection is kept exclusive, so only one image shows as chosen.
                chooseWoman.setSelected(false);
                sex = 1;
                DialogManager.getInstance().showSexConfirm(this, new RegisterSexConfirmListener(this));
                break;
            case R.id.choose_woman:
                chooseWoman.setSelected(true);
                chooseMan.setSelected(false);
                sex = 2;
                DialogManager.getInstance().showSexConfirm(this, new RegisterSexDialogConfirmListener(this));
                break;
        }
    }

    class GenderResultListener extends LoginAddressResultAdapter {

        @Override
        public void requestUserGenderResult(StatusResult result) {
            // A null result is ignored, and the user stays on this screen.
            if (result != null) {
                int status = result.getStatus();
                // Only status 1 stores the gender, clears the complete-info notice flag, launches
                // the next step and finishes; any other status shows the result's content text.
                if (status == 1) {
                    UserConfig.getInstance().setGender(String.valueOf(sex));
                    SystemConfig.getInstance().setNotifyCompleteInfo(false);
                    RegistUserHonor.launch(RegisterChooseSexActivity.this);
                    finish();
                } else {
                    ToastUtil.showToast(result.getContent());
                }
            }
        }
    }
}
