/*
 * Finishes an incoming quick call: once the caller has been looked up by voip account, it attaches
 * the price and order id pushed with the call and opens VoipActivity. A null result, a status
 * other than 1 or a missing user info each end in a toast, and no call screen opens.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.controller.VoipActivity;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.model.adapter.LoginAddressResultAdapter;
import com.eltalin.xys.model.entry.CallingUserInfoResult;
import com.eltalin.xys.util.ToastUtil;

class VoipUserInfoCallback extends LoginAddressResultAdapter{

    final MainVoicerFragment fragment;
    private final int  price;
    private final int orderId;
    

    VoipUserInfoCallback(MainVoicerFragment fragment, int price, int orderId) {
        this.fragment = fragment;
        this.price = price;
        this.orderId = orderId;
       
    }

    @Override
    public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
        if (result == null) {
            ToastUtil.showToast("获取对方账号信息失败");
        } else {
            if (result.getStatus() != 1) {
                ToastUtil.showToast(result.getContent());
            } else {
                CallingUserInfo userInfo = result.getUserInfo();
                if (userInfo == null) {
                    ToastUtil.showToast("获取对方账号信息失败");
                } else {
                    // Price and order id come from the pushed event and not from the lookup, which
                    // is why this callback keeps them in fields.
                    userInfo.setQuickCallPrice(price);
                    userInfo.setQuickOrderId(orderId);
                    VoipActivity.startCall(fragment.getActivity(), userInfo);
                }
            }
        }

    }
    
}
