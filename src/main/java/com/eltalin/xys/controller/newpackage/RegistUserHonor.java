/*
 * Registration step in which the user picks one of nine character tags. The button labels come
 * from a male or a female tag set chosen by the stored gender. Tapping a button highlights it and
 * opens a confirm dialog. On server success the tag is saved in UserConfig and the flow moves on
 * to the avatar and nickname step. launch skips this screen when a tag is already stored.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.eltalin.xys.R;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class RegistUserHonor extends BaseActivity implements View.OnClickListener {

    /**
     * Button i gets label i from the chosen tag array, so these three arrays must stay the same
     * length (nine).
     */
    private int[] honorButtonIds = {R.id.register_user_honor_0, R.id.register_user_honor_1, R.id.register_user_honor_2, R.id.register_user_honor_3, R.id.register_user_honor_4, R.id.register_user_honor_5, R.id.register_user_honor_6, R.id.register_user_honor_7, R.id.register_user_honor_8};
    private String[] maleTags = {"知心暖男", "沉稳大叔", "高冷型男", "风趣小生", "博学雅士", "魅力邪男", "阳光猛男", "豪爽直男", "霸道硬男"};
    private String[] femaleTags = {"娇萌萝莉", "恬静宅女", "冷艳玉姐", "知性丽人", "贤妻良母", "清新可人", "魅力妖娆", "霸气女王", "热情辣妹"};
    String selectedHonor;
    private Button selectedButton;
    UserProfileModel honorModel = new UserProfileModel(new HonorCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_userhonor);
        customCommonActionBar("返回");
        initHonorButtons();
    }


    private void initHonorButtons() {
        String[] tags;
        // Gender "1" picks the male tags; any other value, including null, picks the female ones.
        if ("1".equals(UserConfig.getInstance().getGender())) {
            tags = maleTags;
        } else {
            tags = femaleTags;
        }
        for (int i = 0; i < honorButtonIds.length; i++) {
            int id = honorButtonIds[i];
            Button button = (Button) findViewById(id);
            button.setText(tags[i]);
            button.setOnClickListener(this);
        }
    }

    public static void launch(Context context) {
        // A non-empty stored tag goes straight to the next step, whose own launch may skip ahead
        // again.
        if (UserConfig.getInstance().getTag() != null && !"".equals(UserConfig.getInstance().getTag())) {
            RegisterAvatarNicknameActivity.launch(context);
        } else {
            Intent userhonor = new Intent(context, RegistUserHonor.class);
            context.startActivity(userhonor);
        }

    }

    @Override
    public void onClick(View v) {
        // The cast holds because initHonorButtons gives this listener to the honor buttons, whose
        // clicks arrive here.
        Button button = (Button) v;
        // Resets the previous choice to the normal look so only one button stays highlighted.
        if (selectedButton != null) {
            selectedButton.setBackgroundResource(R.drawable.regist_userhonor_item_nomal_bg);
            selectedButton.setTextColor(getResources().getColor(R.color.color_global_4));
        }
        selectedButton = button;
        selectedButton.setBackgroundResource(R.drawable.regist_userhonor_item_press_bg);
        selectedButton.setTextColor(getResources().getColor(R.color.color_global_8));
        selectedHonor = button.getText().toString();
        // On confirm the chosen text is sent as is; the tag is stored locally only after the server
        // reports success.
        DialogManager.getInstance().showCharacterConfirm(this, new RegistUserHonorConfirmListener(this));
    }

    private class HonorCallback extends LoginAddressResultAdapter {

        @Override
        public void requestRegistUserHonorResult(StatusResult statusResult) {
            super.requestRegistUserHonorResult(statusResult);
            if (statusResult != null) {
                if (statusResult.getStatus() != 1) {
                    ToastUtil.showToast(statusResult.getContent());
                } else {
                    // Stores the text of the last tapped button, the same value the confirm step
                    // sent.
                    UserConfig.getInstance().setTag(selectedHonor);
                    RegisterAvatarNicknameActivity.launch(RegistUserHonor.this);
                    RegistUserHonor.this.finish();
                }
            }
        }
    }

}
