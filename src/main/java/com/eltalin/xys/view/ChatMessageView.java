/*
 * Chat bubble that shows either a text message or an image, switching which child views are
 * visible and picking a left or right bubble background from Side. The text, image and progress
 * children are looked up by id, and showText and showImage rely on those lookups having found
 * them.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.xys.R;

import app.image.ImageLoader;

public class ChatMessageView extends FrameLayout {

    public enum Side {leftContent, rightContent}

    private TextView contentText;
    private ImageView contentImage;
    private ProgressBar progressBar;

    public ChatMessageView(Context context) {
        this(context, null);
    }

    public ChatMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When this view is inflated from XML, its children are added after the constructor, so
        // these lookups can return null; onFinishInflate repeats them once the children exist.
        contentText = (TextView) findViewById(R.id.chat_list_text_content);
        contentImage = (ImageView) findViewById(R.id.chat_list_img_content);
        progressBar = (ProgressBar) findViewById(R.id.chat_list_img_progress);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentText = (TextView) findViewById(R.id.chat_list_text_content);
        contentImage = (ImageView) findViewById(R.id.chat_list_img_content);
        progressBar = (ProgressBar) findViewById(R.id.chat_list_img_progress);
    }

    /**
     * Hides the image and progress, shows the text, then applies the background for the side.
     */
    public void showText(String text, Side side) {
        contentImage.setVisibility(GONE);
        contentText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        contentText.setText(text);
        setBackground(side);
    }

    /**
     * Only leftContent selects the left bubble; rightContent and null both get the right-side
     * drawable.
     */
    private void setBackground(Side side) {
        if (Side.leftContent == side)
            setBackgroundResource(R.drawable.dialog_box);
        else
            setBackgroundResource(R.drawable.dialog_box_right);
    }

    public void reset() {
    }

    public void showImage(ImageLoader imageLoader, Side side, ViewGroup listView, String imageUrl) {
        if (contentImage != null)
            contentImage.setVisibility(VISIBLE);
        contentText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        setBackground(side);
    }
}
