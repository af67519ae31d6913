/*
 * Shows one evaluation image and, once the server confirms its deletion, reports which image was
 * removed. onCreate reads the image url, order id, image id and list position from the extras,
 * loads the image, and attaches a delete click listener constructed with this activity. When
 * ShopApi reports the result through onCommentUploadDeleted with status 1, the callback posts
 * DELETE_SUCCESS_MESSAGE. The handler then returns the url and position with RESULT_OK and
 * finishes.
 */
package com.eltalin.xys.controller.newpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.util.ToastUtil;

/**
 * 删除评价时的图片控制器
 */
public class EvaluationImageDeleteActivity extends BaseActivity {

    /**
     * The loader comes from getInstance rather than being constructed here.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageView imageView;
    private String imageUrl;
    /**
     * Package-private ids filled from the extras in onCreate; they are 0 when the extras are
     * missing.
     */
    int orderId;
    int imageId;
    /**
     * Index given by the caller, echoed back unchanged in the result.
     */
    private int position;
    /**
     * Request code that start() uses; its value equals AddressAddActivity.REQUEST_ADD_ADDRESS.
     */
    public static final int REQUEST_CODE=3;
    /**
     * Deletion results reach DeleteCallback, which forwards success to the handler.
     */
    ShopApi imageModel=new ShopApi(new DeleteCallback());
    private class DeleteCallback extends ShopResultAdapter{
        @Override
        public void onCommentUploadDeleted(StatusResult result) {
            super.onCommentUploadDeleted(result);
            if(result!=null){
                // Status 1 is success; any other status shows the server's content text and keeps
                // the screen open.
                if(result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else{
                    handler.sendEmptyMessage(DELETE_SUCCESS_MESSAGE);
                }
            }
        }
    }

    private WeakHandler<EvaluationImageDeleteActivity> handler=
            new EvaluationImageDeleteHandler(this);

    private static final int DELETE_SUCCESS_MESSAGE=1;
    private static class EvaluationImageDeleteHandler extends WeakHandler<EvaluationImageDeleteActivity>{

        public EvaluationImageDeleteHandler(EvaluationImageDeleteActivity classObject) {
            super(classObject);
        }

        @Override
        protected void dispatchMessage(EvaluationImageDeleteActivity classObject, Message msg) {
            switch (msg.what){
                case DELETE_SUCCESS_MESSAGE:
                    Intent intent=new Intent();
                    // The url and position tell the caller which image was removed.
                    intent.putExtra("imageUrl",classObject.imageUrl);
                    intent.putExtra("position",classObject.position);
                    classObject.setResult(RESULT_OK,intent);
                    classObject.finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_delete);
        imageView= (ImageView) findViewById(R.id.evaluation_image);
        // Without extras, nothing is loaded and the fields keep their defaults, null or 0.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            imageUrl =bundle.getString("imageUrl");
            orderId=bundle.getInt("orderId");
            imageId=bundle.getInt("imageId");
            position=bundle.getInt("position");
            imageLoader.display(imageView, imageUrl);
        }
        findViewById(R.id.evaluation_image_delete).setOnClickListener(
                new EvaluationImageDeleteClickListener(this));
    }

    /**
     * The context is cast to Activity, so it must be one; the result returns under REQUEST_CODE.
     */
    public static void start(Context context,String imageUrl,int orderId,int imageId,int position){
        Intent intent=new Intent(context,EvaluationImageDeleteActivity.class);
        intent.putExtra("imageUrl",imageUrl);
        intent.putExtra("orderId",orderId);
        intent.putExtra("imageId",imageId);
        intent.putExtra("position",position);
        ((Activity)context).startActivityForResult(intent,REQUEST_CODE);
    }
}
