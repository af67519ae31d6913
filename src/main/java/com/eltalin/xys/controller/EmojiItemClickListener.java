/*
 * Maps the tapped grid position to its emoji text, turns that text into a span through the
 * activity and adds the span to the input field.
 */
package com.eltalin.xys.controller;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.util.EmojiUtil;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;

    EmojiItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        String emojiText = EmojiUtil.getEmojiTextByIndex(i);
        SpannableString spanStr = activity.createEmojiSpan(emojiText);
        // append adds the span after any existing text, not at the cursor.
        activity.inputEditText.append(spanStr);
    }
}
