/*
 * Maps between emoji codes of the form [emoji_N] and the 20 drawables in EMOJI_RES_IDS, where
 * array index i stands for N = i + 1.
 */
package com.eltalin.xys.util;

import com.eltalin.xys.R;

/**
 * 表情：聊天文字中的表情代码为 [emoji_N]（N从1开始），对应图片 R.drawable.emoji_N
 */
public class EmojiUtil {

    /**
     * Order matters: getEmojiTextByIndex and getEmojiResId both rely on position i holding
     * emoji_(i+1).
     */
    private static final int[] EMOJI_RES_IDS = {
            R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4,
            R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8,
            R.drawable.emoji_9, R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12,
            R.drawable.emoji_13, R.drawable.emoji_14, R.drawable.emoji_15, R.drawable.emoji_16,
            R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19, R.drawable.emoji_20
    };

    /**
     * 表情面板里按顺序排列的全部表情图片
     */
    public static int[] getEmojiResIds() {
        // Returns the array itself, not a copy, so a caller that writes to it changes the shared
        // table.
        return EMOJI_RES_IDS;
    }

    /**
     * 面板第index个表情的代码
     */
    public static String getEmojiTextByIndex(int index) {
        return "[emoji_" + (index + 1) + "]";
    }

    /**
     * 表情代码对应的图片，不是表情代码时返回0
     */
    public static int getEmojiResId(String text) {
        // Linear scan that compares each generated code; for example, "[emoji_3]" matches at i = 2
        // and returns R.drawable.emoji_3.
        for (int i = 0; i < EMOJI_RES_IDS.length; i++) {
            if (getEmojiTextByIndex(i).equals(text)) {
                return EMOJI_RES_IDS[i];
            }
        }
        return 0;
    }
}
