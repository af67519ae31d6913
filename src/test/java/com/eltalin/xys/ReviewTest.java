/*
 * Tests the order review screen against canned server answers. Each test opens it for order 13,
 * whose goods list holds a Mug (31) and a Pen (32). One test rates both goods, writes text and
 * posts the review, which then opens the order list. The other adds a photo to the second goods
 * through its photo strip and deletes it from the preview screen. The review screen then reloads
 * the goods and shows one fewer photo cell.
 */
package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.controller.MyOrderActivity;
import com.eltalin.xys.controller.newpackage.EvaluationImageDeleteActivity;
import com.eltalin.xys.controller.newpackage.ProductEvaluateActivity;
import com.eltalin.xys.notify.UserConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J28: review an order: rate, write, add and delete photos, post. */
public class ReviewTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        UserConfig.getInstance().setUserId(9);
        // PhotoPicker is a shared instance, so both listeners are cleared to keep one left from an
        // earlier test from receiving this test's results.
        PhotoPicker.getInstance().setImageListener(null);
        PhotoPicker.getInstance().setUriListener(null);
        reply("getCommentGoods", "{\"status\":1,\"goods\":["
                + "{\"goodsId\":31,\"goodsName\":\"Mug\",\"goodsPrice\":9.5,\"goodsAttr\":\"red\"},"
                + "{\"goodsId\":32,\"goodsName\":\"Pen\",\"goodsPrice\":3.0,\"goodsAttr\":\"blue\"}]}");
    }

    /** The review screen as the order list's review button opens it. */
    private ProductEvaluateActivity openReview() {
        // A bare activity only serves as the context that builds the intent, with orderId 13 as
        // its sole extra.
        Activity orders = Robolectric.setupActivity(Activity.class);
        Intent intent = new Intent();
        intent.setClass(orders, ProductEvaluateActivity.class);
        intent.putExtra("orderId", 13);
        ProductEvaluateActivity review = launch(ProductEvaluateActivity.class, intent);
        assertEquals("13", answered("getCommentGoods").get("orderId"));
        return review;
    }

    /**
     * The list has no children until it is measured and laid out; a 4000-pixel height leaves room
     * for both goods rows to be created.
     */
    private View row(ProductEvaluateActivity review, int row) {
        ListView list = review.findViewById(R.id.product_evaluate_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(row);
    }

    /**
     * Sets the goods rating and the delivery rating of the given row.
     */
    private void rate(ProductEvaluateActivity review, int row, int goods, int delivery) {
        ((RatingBar) row(review, row).findViewById(R.id.good_ratingbar)).setRating(goods);
        ((RatingBar) row(review, row).findViewById(R.id.logistic_ratbar)).setRating(delivery);
    }

    @Test
    public void rateWriteAndPostAReview() throws Exception {
        ProductEvaluateActivity review = openReview();
        String shown = texts(row(review, 0).getRootView());
        assertTrue(shown, shown.contains("Mug") && shown.contains("Pen") && shown.contains("¥9.5"));

        rate(review, 0, 5, 4);
        ((EditText) row(review, 0).findViewById(R.id.product_evaluate_editor)).setText("Nice mug");
        review.findViewById(R.id.product_evalute_confirm).performClick();
        // The second goods is still unrated, so posting is refused with a toast and no
        // orderComment request is sent.
        assertEquals("您还有未评价的商品！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests().stream().noneMatch(r -> "orderComment".equals(r.fields.get("action"))));

        rate(review, 1, 3, 2);
        reply("orderComment", "{\"status\":1}");
        review.findViewById(R.id.product_evalute_confirm).performClick();
        Map<String, String> posted = answered("orderComment");
        assertEquals("13", posted.get("orderId"));
        String comment = posted.get("comment");
        // The comment field is a JSON text that holds each goods id with its goods rating,
        // delivery rating and content.
        assertTrue(comment, comment.contains("\"goodsId\":31") && comment.contains("\"goodsRank\":5")
                && comment.contains("\"postRank\":4") && comment.contains("\"content\":\"Nice mug\"")
                && comment.contains("\"goodsId\":32") && comment.contains("\"goodsRank\":3"));
        Intent next = started(review);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // After posting, the order list opens with wait set to 0.
        assertEquals(0, next.getIntExtra("wait", -1));
    }

    @Test
    public void addAPhotoToTheSecondGoodsThenDeleteIt() throws Exception {
        ProductEvaluateActivity review = openReview();
        ViewGroup photos = row(review, 1).findViewById(R.id.evaluationPhoto);
        // The last child of the photo strip is the add cell; tapping it starts an album pick.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent pick = started(review);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(data.getRoot(), "mug.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        reply("orderCommentUpload", "{\"status\":1,\"id\":77,\"picture\":\"http://127.0.0.1/p77.jpg\"}");
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Map<String, String> upload = answered("orderCommentUpload");
        assertEquals("13", upload.get("orderId"));
        assertEquals("32", upload.get("goodsId"));
        assertEquals("mug.jpg", upload.get("file"));
        photos = row(review, 1).findViewById(R.id.evaluationPhoto);
        // Two children now: the uploaded photo and the add cell.
        assertEquals(2, photos.getChildCount());

        photos.getChildAt(0).performClick();
        Intent open = started(review);
        assertEquals(EvaluationImageDeleteActivity.class.getName(), open.getComponent().getClassName());
        // The preview gets position 1, the same as the second goods' row index.
        assertEquals(1, open.getIntExtra("position", -1));
        EvaluationImageDeleteActivity preview = launch(EvaluationImageDeleteActivity.class, open);
        reply("commentUploadDelete", "{\"status\":1}");
        preview.findViewById(R.id.evaluation_image_delete).performClick();
        Map<String, String> deleted = answered("commentUploadDelete");
        assertEquals("13", deleted.get("orderId"));
        assertEquals("77", deleted.get("id"));
        assertTrue(preview.isFinishing());
        // The preview's result is passed back to the review screen by hand. The screen then
        // requests the goods again, and because the goods answer holds no photos, only the add
        // cell is left.
        shadowOf(review).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        waitUntil(() -> server.getRequests().stream().filter(r -> "getCommentGoods".equals(r.fields.get("action"))).count() == 2);
        answered("getCommentGoods");
        photos = row(review, 1).findViewById(R.id.evaluationPhoto);
        assertEquals(1, photos.getChildCount());
    }
}
