/*
 * Shows text cut to two lines with a toggle label under it, and each tap on the toggle flips
 * between two lines and all lines; text of at most two lines gets no toggle. Each setContent call
 * or tap clears laidOut and requests a layout. The next onLayout then either settles the short
 * case or posts a ToggleTask.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.xys.R;

public class CollapsibleTextView extends LinearLayout implements
        View.OnClickListener {
    private static final int STATE_NONE = 0;
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_FOLDED = 2;
    /**
     * STATE_COLLAPSED has the same value, 2, as STATE_FOLDED, so ToggleTask treats them alike: at
     * 2 the next toggle shows two lines, and at 1 it shows all lines.
     */
    private static final int STATE_COLLAPSED = 2;
    private int state;
    private boolean laidOut;
    private TextView contentView;
    private TextView toggleView;
    private String shrinkText;
    private String spreadText;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shrinkText = context.getString(R.string.desc_shrinkup);
        spreadText = context.getString(R.string.desc_spread);
        View view = inflate(context,
                R.layout.collapsible_textview, this);
        view.setPadding(0, -1, 0, 0);
        contentView = (TextView) view.findViewById(R.id.desc_tv);
        toggleView = (TextView) view.findViewById(R.id.desc_op_tv);
        toggleView.setOnClickListener(this);
    }

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    final public void setContent(CharSequence content, TextView.BufferType type) {
        // Lifting the line limit first lets the next layout count every line of the new text, not
        // just the two left over from an earlier fold.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(content, type);
        this.state = STATE_FOLDED;
        laidOut = false;
        this.requestLayout();
    }

    @Override
    public void onClick(View v) {
        laidOut = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut) {
            laidOut = true;
            if (contentView.getLineCount() <= 2) {
                this.state = STATE_NONE;
                toggleView.setVisibility(GONE);
                contentView.setMaxLines(3);
            } else {
                // Posting applies the line-limit change after this layout pass instead of changing
                // the TextView in the middle of it.
                this.post(new ToggleTask());
            }
        }
    }

    class ToggleTask implements Runnable {
        @Override
        public void run() {
            // Trace: after setContent the state is 2, so the first run shows two lines with
            // spreadText and moves the state to 1; the next run shows all lines with shrinkText
            // and moves it back to 2.
            if (state == STATE_FOLDED) {
                contentView.setMaxLines(2);
                toggleView.setVisibility(VISIBLE);
                toggleView.setText(spreadText);
                state = STATE_EXPANDED;
            } else if (state == STATE_EXPANDED) {
                contentView.setMaxLines(Integer.MAX_VALUE);
                toggleView.setVisibility(VISIBLE);
                toggleView.setText(shrinkText);
                state = STATE_COLLAPSED;
            }
        }
    }
}
