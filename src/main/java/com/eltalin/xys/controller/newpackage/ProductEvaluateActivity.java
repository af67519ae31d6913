/*
 * Lets the user rate and comment on each good of one order, optionally with photos, and submit all
 * ratings in one request. The order id comes from the launching intent and the goods are fetched
 * through ShopApi. Its callback fills goods, builds one OrderComment per good in the same index
 * order, and posts a message so EvaluateHandler refreshes the adapter. Adapter listeners edit
 * those comments and pick photos through the shared PhotoPicker, and an uploaded photo is attached
 * to the good at selectedPosition. Confirm checks that every comment has both ranks set before the
 * whole list is sent as JSON.
 */
package com.eltalin.xys.controller.newpackage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.GoodOrderEvaluateAdapter;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.controller.MyOrderActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.newEntry.EvaluationImageResult;
import com.eltalin.xys.model.newEntry.GoodOrderResult;
import com.eltalin.xys.model.newEntry.OrderComment;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductEvaluateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes posted from the ShopApi callbacks to EvaluateHandler; each code maps to one UI
     * step in dispatchMessage.
     */
    private static final int MSG_GOODS_LOADED = 1;
    private static final int MSG_IMAGE_UPLOADED = 2;
    private static final int MSG_ORDER_SUBMITTED = 3;

    int orderId;
    private ListView listView;
    private GoodOrderEvaluateAdapter adapter;

    /**
     * goods and comments are kept parallel: comment i belongs to good i. prepareComments builds
     * them that way, and attachUploadedImage indexes both lists with the same position.
     */
    List<GoodOrderResult.GoodOrder> goods = new ArrayList<GoodOrderResult.GoodOrder>();
    ArrayList<OrderComment> comments = new ArrayList<OrderComment>();


    OrderComment currentComment;
    ShopApi shopApi = new ShopApi(new EvaluateCallback());
    private WeakHandler<ProductEvaluateActivity> handler = new EvaluateHandler(this);
    private List<String> currentImages;
    /**
     * attachUploadedImage reads this as an index into both goods and comments, so it must hold a
     * valid row before an upload result is handled.
     */
    int selectedPosition = -1;
    private int imageId;
    private String picture;
    /**
     * Fallback row for the request-code-3 result when its intent has no "position" extra.
     */
    private int pendingPosition = -1;
    private String imageUrl;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, List<String>> imagesByPosition = new HashMap<Integer, List<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_evaluate);
        customCommonActionBar("订单评价");
        // Without extras, orderId stays 0 and the goods request is still sent with it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("orderId");
        }
        // initViews must run first so that the adapter exists before the goods-loaded message can
        // reach the handler.
        initViews();
        loadGoodOrders();
    }


    private void initViews() {
        listView = (ListView) findViewById(R.id.product_evaluate_list);
        adapter = new GoodOrderEvaluateAdapter(this, goods, listView);
        listView.setAdapter(adapter);
        adapter.setScoreListener(new ProductEvaluateRatingListener(this));
        adapter.setCommentListener(new ProductEvaluateWordListener(this));
        adapter.setEvaluateListener(new ProductEvaluateImageListener(this));

        PhotoPicker.getInstance().setFileListener(new ProductEvaluatePhotoListener(this));

        findViewById(R.id.product_evalute_confirm).setOnClickListener(this);
        findViewById(R.id.actionbar_common_back).setOnClickListener(this);
    }

    private void loadGoodOrders() {
        shopApi.getCommentGoods(orderId);
    }

    /**
     * The parameter is the JSON text of the comments list, not the field of the same name.
     */
    private void submitComments(String comments) {
        shopApi.orderComment(orderId, comments);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                finish();
                break;
            case R.id.product_evalute_confirm:
                // Nothing is sent until every row has both ranks; the comments then go as one JSON
                // array in list order, so three goods give three objects.
                if (checkAllEvaluated()) {
                    String json = new com.google.gson.Gson().toJsonTree(comments).toString();
                    submitComments(json);
                }
                break;
        }
    }

    private boolean checkAllEvaluated() {
        for (int i = 0; i < comments.size(); i++) {
            OrderComment comment = comments.get(i);
            // A rank of 0 counts as not yet rated, and the first unrated row stops the check with
            // a toast.
            if (comment.getGoodsRank() == 0) {
                ToastUtil.showToast("您还有未评价的商品！");
                return false;
            }
            if (comment.getPostRank() == 0) {
                ToastUtil.showToast("您还有未评价的商品！");
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds comments to match orders by index. For each row it uses the comment carried by the
     * good, else the previous comment at the same index, else a new empty one. For example, after
     * a reload of two goods without server comments, both rows keep the ratings entered before the
     * reload.
     */
    private void prepareComments(List<GoodOrderResult.GoodOrder> orders) {
        // The copy is taken before clear(), which would otherwise drop the earlier comments that
        // rows fall back to.
        List<OrderComment> previous = new ArrayList<OrderComment>(comments);
        comments.clear();
        for (int i = 0; i < orders.size(); i++) {
            GoodOrderResult.GoodOrder order = orders.get(i);
            List<String> images = imagesByPosition.get(i);
            // Each row gets its own list on first sight, so later uploads and removals for that
            // row always find an entry.
            if (images == null) {
                images = new ArrayList<String>();
                imagesByPosition.put(i, images);
            }
            order.setEvaluationImages(images);
            currentComment = order.getmOrderComment();
            if (currentComment == null) {
                currentComment = i < previous.size() ? previous.get(i) : new OrderComment();
            }
            comments.add(currentComment);
        }
    }

    /**
     * 已经上传成功图片，添加到图片list
     */
    private void attachUploadedImage() {
        // Runs from MSG_IMAGE_UPLOADED, after onEvaluationImages has stored imageId and picture
        // for the upload.
        GoodOrderResult.GoodOrder order = goods.get(selectedPosition);
        OrderComment comment = comments.get(selectedPosition);
        if (imagesByPosition.containsKey(selectedPosition)) {
            currentImages = imagesByPosition.get(selectedPosition);
        }
        if (order != null) {
            // An empty picture path adds nothing and leaves hasPic as it was; only the list is set
            // on the good again.
            if (!TextUtils.isEmpty(picture)) {
                comment.setHasPic(1);
                order.setImageId(imageId);
                currentImages.add(picture);
            }
            order.setEvaluationImages(currentImages);
        }
    }

    /**
     * 判断sd卡是否有效 true：有效；false 无效
     */
    final boolean isSdCardMounted() {
        // Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The request-code-3 result names a row position and an image URL to drop. The URL is
            // taken out of that row's list and the goods are reloaded, so prepareComments
            // reattaches the shortened lists.
            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    pendingPosition = data.getIntExtra("position", pendingPosition);
                    imageUrl = data.getStringExtra("imageUrl");
                    removeImage(pendingPosition, imageUrl);
                    loadGoodOrders();
                }
                break;
            default:
                // All other request codes go to PhotoPicker, which later delivers the chosen
                // file to the listener set in initViews.
                PhotoPicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    public void reset() {

    }

    /**
     * List.remove(Object) drops only the first equal URL. A missing row entry or an absent URL
     * leaves everything unchanged.
     */
    private void removeImage(int position, String imageUrl) {
        if (imagesByPosition.containsKey(position)) {
            List<String> images = imagesByPosition.get(position);
            if (images.contains(imageUrl)) {
                images.remove(imageUrl);
            }
        }
    }

    /**
     * In every callback, status 1 means success, any other status shows the server's content as a
     * toast, and a null result is ignored.
     */
    private class EvaluateCallback extends ShopResultAdapter {
        @Override
        public void onGoodOrder(GoodOrderResult result) {
            super.onGoodOrder(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<GoodOrderResult.GoodOrder> list = result.getGoods();
                    // A null goods list keeps the current rows and sends no refresh.
                    if (list != null) {
                        goods.clear();
                        goods.addAll(list);

                        // Comments are rebuilt before the message is posted, so the adapter
                        // refresh sees goods and comments of equal length.
                        prepareComments(goods);

                        handler.sendEmptyMessage(MSG_GOODS_LOADED);
                    }
                }
            }
        }

        @Override
        public void onEvaluationImages(EvaluationImageResult result) {
            super.onEvaluationImages(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // These values are only stored here; they are applied to the selected row when
                    // the handler runs attachUploadedImage.
                    imageId = result.getId();
                    picture = result.getPicture();

                    handler.sendEmptyMessage(MSG_IMAGE_UPLOADED);
                }
            }
        }

        @Override
        public void onCommentPosted(StatusResult result) {
            super.onCommentPosted(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    handler.sendEmptyMessage(MSG_ORDER_SUBMITTED);
                }
            }
        }
    }

    /**
     * Performs the view work for each message code: adapter refreshes and the jump to the order
     * list.
     */
    private static class EvaluateHandler extends WeakHandler<ProductEvaluateActivity> {
        public EvaluateHandler(ProductEvaluateActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(final ProductEvaluateActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_GOODS_LOADED:
                    activity.adapter.notifyDataSetChanged();

                    break;
                case MSG_IMAGE_UPLOADED:
                    activity.attachUploadedImage();
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_ORDER_SUBMITTED:
                    // After a successful submit it opens MyOrderActivity with 0; this activity is
                    // not finished here.
                    MyOrderActivity.start(activity, 0);
                    break;
            }
        }
    }
}
