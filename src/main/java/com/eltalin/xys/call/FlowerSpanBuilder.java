/*
 * Lazily created singleton that turns a flower count into text drawn with images: the leading x
 * and each digit of "x" plus the count get an ImageSpan with their own drawable.
 */
package com.eltalin.xys.call;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.eltalin.xys.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlowerSpanBuilder {

    private static FlowerSpanBuilder instance;

    /**
     * Indexed by digit value, so entry n is the drawable for digit n; ten entries cover every
     * match of the [0-9] pattern.
     */
    private int[] flowerIcons = new int[]{
            R.drawable.sending_flowers0,
            R.drawable.sending_flowers1,
            R.drawable.sending_flowers2,
            R.drawable.sending_flowers3,
            R.drawable.sending_flowers4,
            R.drawable.sending_flowers5,
            R.drawable.sending_flowers6,
            R.drawable.sending_flowers7,
            R.drawable.sending_flowers8,
            R.drawable.sending_flowers9
    };

    private FlowerSpanBuilder() {

    }

    public static FlowerSpanBuilder getInstance() {
        if (instance == null) {
            instance = new FlowerSpanBuilder();
        }
        return instance;
    }

    public SpannableStringBuilder buildFlowerText(Context context, int flowerCount) {
        String text = "x" + flowerCount;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // 生成图片
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(builder.toString());
        // For a count of 25 the text is "x25": "2" spans 1..2 with flowerIcons[2] and "5" spans
        // 2..3 with flowerIcons[5]; the minus sign of a negative count gets no image.
        while (matcher.find()) {
            String value = matcher.group();
            int index = Integer.parseInt(value);
            Drawable d = context.getResources().getDrawable(flowerIcons[index]);
            // An ImageSpan draws its drawable at the drawable's bounds, so each image is given a
            // fixed 30 by 37 pixel size here.
            d.setBounds(0, 0, 30, 37);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
            builder.setSpan(span, matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int k = matcher.groupCount();
        }
        Drawable d = context.getResources().getDrawable(R.drawable.sending_flowersx);
        d.setBounds(0, 0, 30, 37);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        // Position 0 is always the literal x, so it gets its own image after the digits are done.
        builder.setSpan(span, 0,
                1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
