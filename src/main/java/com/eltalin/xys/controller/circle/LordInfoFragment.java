/*
 * Shows a user's profile for the uid set through setAuthorInfo, which is requested in
 * onCreateView. The result callback stores userInfo and posts MSG_INFO_LOADED. The WeakHandler
 * then calls bindUserInfo, which fills the texts and refills the photo list shared with
 * LordImageAdapter. A tapped photo's url is passed to DialogManager to show it large.
 */
package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.LordImageAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.controller.base.BaseLordFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserProfileModel;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.LordCenterInfoResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Info tab of a user's page: sex, age, constellation, relationship, place and photos; a tapped
 * photo is shown large.
 */
public class LordInfoFragment extends BaseLordFragment implements LordImageAdapter.OnImageClickListener {

    private static final int MSG_INFO_LOADED = 1;
    private int uid;
    private TextView sexText;
    private TextView ageText;
    private TextView constellationText;
    private TextView maritalText;
    private TextView areaText;
    private TextView noPictureText;
    private LordImageAdapter imageAdapter;
    /**
     * The same list object is held by the adapter. It is refilled in place rather than replaced,
     * so the adapter keeps showing it.
     */
    private List<LordCenterInfoResult.LordUserInfo.Photos> photos = new ArrayList<>();
    /**
     * Set by the callback only on a successful reply that carries user info; bindUserInfo relies
     * on it being non-null.
     */
    LordCenterInfoResult.LordUserInfo userInfo;
    private UserProfileModel infoModel = new UserProfileModel(new LordInfoCallback());
    private WeakHandler<LordInfoFragment> handler = new LordInfoHandler(this);

    /**
     * Called by the page's pager before the view is made; only the numeric uid is needed here.
     */
    @Override
    public void setAuthorInfo(int uid, String buid) {
        this.uid = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lordfragment1_layout, container, false);
        sexText = (TextView) view.findViewById(R.id.lord_sex);
        ageText = (TextView) view.findViewById(R.id.lord_age);
        constellationText = (TextView) view.findViewById(R.id.lord_constellation);
        maritalText = (TextView) view.findViewById(R.id.lord_marital);
        areaText = (TextView) view.findViewById(R.id.lord_area);
        noPictureText = (TextView) view.findViewById(R.id.no_picture_tv);
        GridView photoGrid = (GridView) view.findViewById(R.id.lord_img_gridview);
        imageAdapter = new LordImageAdapter(getActivity(), photos);
        imageAdapter.setOnImageClickListener(this);
        photoGrid.setAdapter(imageAdapter);
        // Sent once per view creation, after the adapter is attached, so a reply always finds the
        // views in place.
        infoModel.loadLordCenterInfo(uid);
        return view;
    }

    final void bindUserInfo() {
        // Gender 1 is male, as on the page header.
        sexText.setText(userInfo.getGender() == 1 ? "男" : "女");
        // A nowyear value of 25 shows as 25岁.
        ageText.setText(userInfo.getNowyear() + "岁");
        constellationText.setText(userInfo.getConstellation());
        maritalText.setText(userInfo.getAffectivestatus());
        areaText.setText(userInfo.getNowreside());
        // The list is cleared before adding, so a second load replaces the photos instead of
        // duplicating them.
        photos.clear();
        if (userInfo.getPhotos() != null) {
            photos.addAll(userInfo.getPhotos());
        }
        // The no-picture text is shown only when the user has no photos, including when the photo
        // list is null.
        noPictureText.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageClick(String url) {
        DialogManager.getInstance().showBigImage(getActivity(), url, null);
    }

    private class LordInfoCallback extends LoginAddressResultAdapter {
        @Override
        public void requestLordCenterInfoResult(LordCenterInfoResult result) {
            if (result != null) {
                // A status other than 1 shows the server's message; a success without user info
                // changes nothing.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else if (result.getUserInfos() != null) {
                    userInfo = result.getUserInfos();
                    handler.sendEmptyMessage(MSG_INFO_LOADED);
                }
            }
        }
    }

    private static class LordInfoHandler extends WeakHandler<LordInfoFragment> {
        public LordInfoHandler(LordInfoFragment fragment) {
            super(fragment);
        }

        @Override
        protected void dispatchMessage(LordInfoFragment fragment, Message msg) {
            switch (msg.what) {
                case MSG_INFO_LOADED:
                    fragment.bindUserInfo();
                    break;
            }
        }
    }
}
