/*
 * Lets the user type a coupon code and redeem it. submitCode sends the code through
 * exchangePackage; CouponResultCallback shows an error toast when the reply is null or its status
 * is not 1, and otherwise posts MSG_COUPON_ADDED. CouponHandler then shows a success toast, sets
 * RESULT_OK and finishes, so the activity that started this one sees the result under
 * REQUEST_COUPON.
 */
package com.eltalin.xys.controller.newpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

public class InputCouponCodeActivity extends BaseActivity {
    /**
     * Request code passed by start; the starting activity receives it in onActivityResult along
     * with RESULT_OK after a successful redemption.
     */
    public static final int REQUEST_COUPON = 0x02;

    EditText codeInput;
    private ShopApi couponPresenter = new ShopApi(new CouponResultCallback());

    private WeakHandler<InputCouponCodeActivity> handler = new CouponHandler(this);

    private static final int MSG_COUPON_ADDED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_input);

        codeInput = (EditText) findViewById(R.id.input_coupon_code);
        findViewById(R.id.dialog_coupon_cancel).setOnClickListener(new InputCouponCodeCloseListener(this));
        findViewById(R.id.dialog_coupon_ok).setOnClickListener(new InputCouponCodeSubmitListener(this));
    }

    /**
     * The reply comes back through CouponResultCallback.onPackageExchanged.
     */
    void submitCode(String code) {
        couponPresenter.exchangePackage(code);
    }

    private class CouponResultCallback extends ShopResultAdapter {
        @Override
        public void onPackageExchanged(StatusResult result) {
            super.onPackageExchanged(result);
            Log.e("ZYL", "requestEnvelopeCashResult:"+result);
            // A null reply and a non-1 status show the same toast and keep the screen open, so the
            // user can correct the code and submit again.
            if (result == null) {
                ToastUtil.showToast("兑换码输入有误");
            } else if (result.getStatus() != 1) {
                ToastUtil.showToast("兑换码输入有误");
            } else {
                handler.sendEmptyMessage(MSG_COUPON_ADDED);
            }
        }


    }

    private static class CouponHandler extends WeakHandler<InputCouponCodeActivity> {

        public CouponHandler(InputCouponCodeActivity ref) {
            super(ref);
        }

        @Override
        protected void dispatchMessage(InputCouponCodeActivity context, Message msg) {
            switch (msg.what) {
                case MSG_COUPON_ADDED:
                    ToastUtil.showToast("优惠码添加成功");
                    // The result is set before finish so that it is delivered to the caller.
                    context.setResult(RESULT_OK);
                    context.finish();
                    break;
            }
        }
    }

    /**
     * The context is cast to Activity for startActivityForResult, so passing a non-Activity
     * context throws ClassCastException.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InputCouponCodeActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_COUPON);
    }
}
