/*
 * Vertical layout that places an inflated refresh header above a ListView and lets the user drag
 * that header down from the list's top to start a refresh. A negative top margin equal to the
 * header's height hides it. Touches on the list move that margin, and lifting the finger either
 * runs ShowLoadingTask, which settles the header and calls onRefresh, or HideHeaderTask, which
 * slides it back. The caller ends a refresh with refresh(), which stores the time for the refresh
 * id and hides the header.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;

public class PullToRefreshView extends LinearLayout implements View.OnTouchListener {

    private RefreshListener refreshListener;
    private SharedPreferences prefs;

    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_SUCCESS = 3;
    /**
     * Pixels the header margin moves in each animation step; the tasks sleep 10 ms between steps.
     */
    public static final int SCROLL_STEP = -40;

    public static final long MINUTE_MILLIS = 60 * 1000;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    public static final long MONTH_MILLIS = 30 * DAY_MILLIS;
    /**
     * A month is taken as 30 days and a year as 12 such months, so YEAR_MILLIS is 360 days, or
     * 31,104,000,000 ms.
     */
    public static final long YEAR_MILLIS = 12 * MONTH_MILLIS;

    private static final String UPDATED_AT_KEY = "updated_at";

    private View header;
    private ImageView arrowImage;
    private TextView successText;
    private MarginLayoutParams headerParams;

    private long lastRefreshTime;
    /**
     * Negative header height, set on the first layout; a top margin of this value hides the
     * header, and a margin of 0 shows it fully.
     */
    private int headerHiddenMargin;
    private int touchSlop;
    private float downY;
    private boolean ableToPull;

    private ListView listView;
    /**
     * Suffix of the preferences key for the last update time, so each id keeps its own time; it
     * stays -1 until setOnRefreshListener sets one.
     */
    private int refreshId = -1;
    private int state = STATE_SUCCESS;
    /**
     * The header state last applied to the header views; updateHeaderState changes the views only
     * when state differs from it.
     */
    private int lastState = state;
    private boolean initialized;

    private TranslateAnimation arrowAnimation;

    @SuppressWarnings("deprecation")
    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh,
                null, true);

        arrowImage = (ImageView) header.findViewById(R.id.refresh_image);
        successText = (TextView) header.findViewById(R.id.refresh_success);
        initAnimation();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
        addView(header, 0);
    }

    public void initAnimation() {
        // The arrow moves between 12 px below and 12 px above its place, taking 100 ms each way
        // and reversing without end.
        arrowAnimation = new TranslateAnimation(0, 0, 12, -12);
        arrowAnimation.setDuration(100);
        arrowAnimation.setRepeatCount(-1);
        arrowAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && !initialized) {
            headerHiddenMargin = -header.getHeight();
            headerParams = (MarginLayoutParams) header.getLayoutParams();
            headerParams.topMargin = headerHiddenMargin;
            // Child 1 must be a ListView, because the header occupies index 0; touches on that
            // list drive the pulling.
            listView = (ListView) getChildAt(1);
            listView.setOnTouchListener(this);
            initialized = true;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        setIsAbleToPull(event);
        boolean onTouch = false;
        if (ableToPull) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int spacing = (int) (event.getRawY() - downY);
                    // A move is handled only when the finger is at least touchSlop below downY;
                    // smaller or upward moves return false and leave the event to the list.
                    if ((spacing > 0 || headerParams.topMargin > headerHiddenMargin)
                            && spacing >= touchSlop) {
                        if (state != STATE_LOADING) {
                            if (headerParams.topMargin > 0) {
                                state = STATE_RELEASE;
                            } else {
                                state = STATE_PULL;
                            }
                            // The state above comes from the margin before this move. With a 120
                            // px header (hidden margin -120), a 150 px drag sets the margin to 30,
                            // so the next move picks STATE_RELEASE.
                            headerParams.topMargin = headerHiddenMargin + spacing;
                            header.setLayoutParams(headerParams);
                        }
                    } else {
                        return onTouch;
                    }
                    break;
                // Any other action, such as up or cancel, ends the gesture: a released header
                // starts loading, and a partly pulled one slides back.
                default:
                    if (state == STATE_RELEASE) {
                        new ShowLoadingTask().execute();
                    } else if (state == STATE_PULL) {
                        new HideHeaderTask().execute();
                    }
                    break;
            }
            // While the user is pulling, the list's pressed and focus states are cleared so its
            // rows show no feedback, and the event is consumed.
            if (state == STATE_PULL || state == STATE_RELEASE) {
                updateHeaderState();
                listView.setPressed(false);
                listView.setFocusable(false);
                listView.setFocusableInTouchMode(false);
                lastState = state;
                onTouch = true;
            }
        }
        return onTouch;
    }

    public void setOnRefreshListener(RefreshListener listener, int id) {
        this.refreshListener = listener;
        this.refreshId = id;
    }

    public void refresh() {
        state = STATE_SUCCESS;
        prefs.edit().putLong(UPDATED_AT_KEY + refreshId, System.currentTimeMillis()).commit();
        new HideHeaderTask().execute();
    }

    /**
     * The list counts as being at its top when item 0 is the first visible item and its top is at
     * 0; a list with no child views also allows pulling.
     */
    private void setIsAbleToPull(MotionEvent event) {
        View firstView = listView.getChildAt(0);
        if (firstView != null) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            if (firstVisiblePos == 0 && firstView.getTop() == 0) {
                // When the list first reaches its top, the pull is measured from this point rather
                // than from where the touch began.
                if (!ableToPull) {
                    downY = event.getRawY();
                }
                ableToPull = true;
            } else {
                if (headerParams.topMargin != headerHiddenMargin) {
                    headerParams.topMargin = headerHiddenMargin;
                    header.setLayoutParams(headerParams);
                }
                ableToPull = false;
            }
        } else {
            ableToPull = true;
        }
    }

    @SuppressWarnings("deprecation")
    private void updateHeaderState() {
        if (lastState != state) {
            if (state == STATE_PULL) {
                successText.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
            } else if (state == STATE_RELEASE) {
                arrowImage.clearAnimation();
            } else if (state == STATE_LOADING) {
                arrowImage.startAnimation(arrowAnimation);
            } else if (state == STATE_SUCCESS) {
                arrowImage.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                successText.setVisibility(View.VISIBLE);
            }
        }
    }

    class ShowLoadingTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            // Steps the margin down by 40 px every 10 ms while it stays above 0; starting from
            // 100, it publishes 60 and 20, then the final 0.
            int margin = headerParams.topMargin;
            while (true) {
                margin = margin + SCROLL_STEP;
                if (margin <= 0)
                    break;
                publishProgress(margin);
                sleepQuietly(10);
            }
            // Publishing 0 after switching to STATE_LOADING leaves the header fully shown and lets
            // updateHeaderState start the arrow animation.
            state = STATE_LOADING;
            publishProgress(0);
            if (refreshListener != null) {
                // onRefresh runs on the task's background thread, not on the UI thread.
                refreshListener.onRefresh();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... topMargin) {
            updateHeaderState();
            headerParams.topMargin = topMargin[0];
            header.setLayoutParams(headerParams);
        }

    }

    class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {

        // 0: publish at once, 1: pause before scrolling, then scroll up step by step
        private int phase = 0;

        @Override
        protected Integer doInBackground(Void... arg0) {
            // Trace with a margin of 0 and a hidden margin of -120: it publishes 0 at once, 0
            // again after 500 ms, then -40 and -80, and returns -120 for onPostExecute.
            int margin = headerParams.topMargin;
            while (true) {
                if (phase != 0) {
                    if (phase == 1) {
                        sleepQuietly(500);
                    } else {
                        margin = margin + SCROLL_STEP;
                        if (margin <= headerHiddenMargin)
                            return headerHiddenMargin;
                        sleepQuietly(10);
                    }
                }
                phase++;
                publishProgress(margin);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... topMargin) {
            headerParams.topMargin = topMargin[0];
            header.setLayoutParams(headerParams);
            updateHeaderState();
        }

        /**
         * Only here, after the slide ends, does state return to STATE_SUCCESS; a hide started from
         * STATE_PULL keeps that state until then.
         */
        @Override
        protected void onPostExecute(Integer hiddenMargin) {
            headerParams.topMargin = hiddenMargin;
            header.setLayoutParams(headerParams);
            state = STATE_SUCCESS;
        }

    }

    private void sleepQuietly(int sleep) {
        try {
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static interface RefreshListener {
        public void onRefresh();
    }
}
