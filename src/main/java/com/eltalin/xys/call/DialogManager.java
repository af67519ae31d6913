/*
 * Builds and shows the app's modal dialogs, centered toasts and drop-down popups from one shared
 * instance. Most dialogs are stored in a key map, so asking for a dialog of the same kind first
 * closes the old one. Each keyed show method follows the same order: create an AlertDialog from a
 * Builder, dismiss whatever sits under its key, store and show the new one, then put custom
 * content on its window and attach click listeners. Clicks go to caller interfaces declared here,
 * or to listener objects that are handed this manager and the dialog. The post-menu and
 * marital-status listeners are held in fields set through setters rather than passed per call, so
 * they must be set before those dialogs are tapped. Toasts, popups and two dialogs bypass the key
 * map.
 */
package com.eltalin.xys.call;

import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.xys.R;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.controller.CustomeApplication;
import com.eltalin.xys.util.BitmapUtil;
import com.eltalin.xys.util.DisplayUtil;

import app.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共弹窗管理
 *
 */
public class DialogManager {
    /** 加载键值 **/
    private static final String LOADING = "loading";
    /** 快速呼叫键值 **/
    private static final String QUICK_CALL_GRAB = "quick_call_grab";
    /** 高清通话键值 **/
    private static final String HEIGHT_QULITY_CALL = "height_qulity_call";
    /** 版本更新键值 **/
    private static final String FORCED_UPDATE = "forced_update";
    /** 完善信息键值 **/
    private static final String PERFECT_DATA = "perfect_data";
    private static final String COMPLETE_PERFECT_DATA = "complete_perfect_data";
    /** 呼出通话确认键值 **/
    private static final String CALL_OUT_CONFIRM = "call_out_confirm";
    /** 去登陆键值 **/
    private static final String COMMEN_NEW_CONFIRM = "commen_new_confirm";
    /** 老用户去登陆键值 **/
    private static final String OLD_TOLOGIN = "old_tologin";
    /** 私信等级键值 **/
    private static final String PRIVATE_LETTER_GRADE = "private_letter_grade";
    /** u币余额不足键值 **/
    private static final String UMONEY_NOT_ENOUGH = "umoney_not_enough";
    /** 重复登陆键值 **/
    private static final String REPEAT_LOGIN = "repeat_login";
    /** 送u币键值 **/
    private static final String UMONEY_GAVE_SEEKBAR = "umoney_gave_seekbar";
    /** 婚恋状况键值 **/
    private static final String MARITAL_STATUS = "marital_status";
    /** 帖子详情菜单键值 **/
    private static final String POST_DETAIL_MENU = "post_detail_menu";
    /** 帖子举报键值 **/
    private static final String POST_REPORT = "post_report";
    /** 帖子阅读键值 **/
    private static final String POST_MUST_READ = "post_must_read";
    /** 大图显示键值 **/
    private static final String VOIP_FEE_SETTING = "voip_fee_setting";
    /** 确认删除订单键值 **/
    private static final String CONFIRM_DELETE_ORDER = "confirm_delete_order";
    /** 个人菜单键值 **/
    private static final String DIALOG_PERSONAL_MENU = "dialog_personal_menu";
    /** 选图确认键值 **/
    private static final String CHAT_SEND_IMAGE_CONFIRM = "chat_send_image_confirm";
    /** 支付渠道选择键值 **/
    private static final String UMONEY_PAY_WAY = "umoney_pay_way";
    /** 评价键值 **/
    private static final String CALL_EVALUATION = "call_evaluation";
    /** 选花键值 **/
    private static final String CALLING_SEND_FLOWER = "calling_send_flower";
    /** 取消订单键值 **/
    private static final String CONFIRM_CANCEL_ORDER = "confirm_cancel_order";
    /** 通用提示警告框键值 **/
    private static final String COMMEN_CONFIRM = "commen_confirm";
    /** 人声确认键值 **/
    private static final String VOICE_CHECK = "VOICE_CHECK";
    /** 性别复核键值 **/
    private static final String SEX_CONFIRM = "SEX_CONFIRM";
    /** 性取向选择键值 **/
    private static final String SEXUAL_ORIENTATION = "SEXUAL_ORIENTATION";
    /** 性格头衔键值 **/
    private static final String CHARACTER_TITLE = "性格头衔";
    /**
     * Receives the share, collect and reverse-order taps from the post detail menu;
     * ShareMenuClickListener checks it for null, so while it is unset those taps only close the
     * menu.
     */
    private PostMenuListener menuListener;
    /**
     * Read and written only through getTextListener and setTextListener in this class; it has
     * package visibility, so same-package code can also reach it directly.
     */
    TextSelectListener textListener;
    /**
     * Set through setCallback and null until then.
     */
    ActionListener callback;

    /**
     * The one shared manager, created lazily by getInstance; the key map lives in it, so every
     * screen uses one registry of open dialogs.
     */
    private static DialogManager instance;
    /**
     * Receives the label chosen in the marital-status dialog; while it is null,
     * MaritalClickListener ignores clicks and the dialog stays open.
     */
    private StringSelectListener stringListener;
    // 弹窗的统筹管理
    private Map<String, Dialog> dialogMap = new HashMap<String, Dialog>();

    /**
     * Fetched once in the constructor; showBigImage uses it to load remote images into the
     * preview.
     */
    private ImageLoader imageLoader;

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private DialogManager() {
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * Creates the manager on the first call and returns that same object on every later call, so
     * dialogMap and the listener fields persist across screens.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * 显示评价结果
     *
     * @param context
     * @param content
     * @param level
     * @return
     */
    public Dialog showEvaluateResult(Context context, String content, int level) {
        // Shows the outcome as a centered Toast inflated with the application context and always
        // returns null, so callers get no Dialog handle and nothing is added to dialogMap.
        LayoutInflater inflater =
                LayoutInflater.from(CustomeApplication.getContext());
        View layout = inflater.inflate(R.layout.dialog_evaluate_result, null);
        Toast evaluateResult = new Toast(CustomeApplication.getContext());
        evaluateResult.setDuration(3000);
        evaluateResult.setView(layout);
        evaluateResult.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        TextView contentView = (TextView) layout.findViewById(R.id.evaluate_result_content);
        contentView.setText(content);
        ImageView imageView = (ImageView) layout.findViewById(R.id.evaluate_result_image);
        // Levels 1, 2 and 3 choose the good, medium and bad icons, the same numbering
        // EvaluateListener documents; any other value leaves whatever image the layout defines.
        switch (level) {
            case 1:
                imageView.setImageResource(R.drawable.seiyu_chat_call_evaluate_good);
                break;
            case 2:
                imageView.setImageResource(R.drawable.seiyu_chat_call_evaluate_medium);
                break;
            case 3:
                imageView.setImageResource(R.drawable.seiyu_chat_call_evaluate_bad);
                break;
        }
        evaluateResult.show();
        return null;
    }

    /**
     * 完善信息
     *
     * @return
     */
    public Dialog showCompleteInfo() {
        // Uses the same centered Toast pattern as showEvaluateResult, with a fixed layout and no
        // text to fill in; it returns null and registers nothing.
        LayoutInflater inflater =
                LayoutInflater.from(CustomeApplication.getContext());
        View layout = inflater.inflate(R.layout.dialog_complete_info, null);
        Toast completeInfo = new Toast(CustomeApplication.getContext());
        completeInfo.setDuration(3000);
        completeInfo.setView(layout);
        completeInfo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        completeInfo.show();
        return null;
    }

    /**
     * 加载
     *
     * @param context
     * @return
     */
    public Dialog showLoading(Context context) {
        // Not cancelable, so back and outside taps leave the spinner up until dismissLoading or
        // another showLoading call closes it through the LOADING key.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        // Closing the previous spinner first keeps at most one loading dialog on screen; otherwise
        // the put below would overwrite its map entry and the old one could never again be
        // dismissed by key.
        this.dismissDialog(LOADING);
        Dialog dialog = builder.create();
        this.dialogMap.put(LOADING, dialog);
        dialog.show();
        // The content view is set after show() because an AlertDialog installs its own layout when
        // first shown, and that layout would replace anything set earlier.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_loading);
        ImageView loadingImage = (ImageView) window.findViewById(R.id.dialog_loading_image);
        // The layout must give this image an AnimationDrawable background, or the cast throws; the
        // frames play only once start() is called.
        AnimationDrawable ad = (AnimationDrawable) loadingImage.getBackground();
        ad.start();
        return dialog;
    }

    /**
     * Description:隐藏加载状态Dialog
     */
    public void dismissLoading() {
        // Does nothing when no loading dialog is registered.
        dismissDialog(LOADING);
    }

    /**
     * 快速呼叫抢单确认
     *
     * @param context
     * @param signContent
     * @param price
     * @param confirmListener
     * @return
     */
    public Dialog showQuickCallGrab(Context context, String signContent, int price,
                                    final ConfirmListener confirmListener) {
        // Not cancelable, so the user must answer with one of the two buttons; the shared confirm
        // layout is reused and its button labels are overwritten to ignore and grab.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(QUICK_CALL_GRAB);
        Dialog dialog = builder.create();
        this.dialogMap.put(QUICK_CALL_GRAB, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_global_confirm, null);
        Button cancelButton = (Button) layoutView.findViewById(R.id.dialog_confirm_cancel_button);
        cancelButton.setText("忽略");
        cancelButton.setOnClickListener(new QuickCallGrabCancelListener(this, dialog));
        Button confirmButton = (Button) layoutView.findViewById(R.id.dialog_confirm_confirm_button);
        confirmButton.setText("抢单");
        confirmButton.setOnClickListener(new ConfirmActionListener(this, confirmListener, dialog));

        TextView contentTextView = (TextView) layoutView.findViewById(R.id.dialog_confirm_content_text);
        // Example: signContent "ab" and price 12 build "ab以12U币/分钟发起通话".
        String content = signContent + "以" + price + "U币/分钟发起通话";
        SpannableStringBuilder builderS = new SpannableStringBuilder(content);
        ForegroundColorSpan suan = new ForegroundColorSpan(Color.rgb(0xff, 0x28, 0x6A));
        // indexOf returns the first slash in the whole string, so the span arithmetic below
        // assumes signContent contains no '/'.
        int index = content.indexOf("/");
        // The start backs up over the price digits plus the two characters "U币"; the end passes
        // the slash and one more character. In "ab以12U币/分钟发起通话" the slash is at 7 and the price
        // has 2 digits, so the span runs from 3 to 9 and colors "12U币/分".
        builderS.setSpan(suan, index - String.valueOf(price).length() - 2, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.setText(builderS);
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * description:高清通话询问
     *
     * @param context
     * @param confirmListener
     * @return
     */
    public Dialog showHeightQualityCallConfirm(Context context, ConfirmListener confirmListener) {
        // Not cancelable, so only the two buttons respond; the cancel button gets the dialog, and
        // the confirm button gets the caller's listener as well.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(HEIGHT_QULITY_CALL);
        Dialog dialog = builder.create();
        this.dialogMap.put(HEIGHT_QULITY_CALL, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_hq_talk_confirm, null);
        layoutView.findViewById(R.id.dialog_confirm_cancel_button).setOnClickListener(new ExitDialogListener(this, dialog));
        layoutView.findViewById(R.id.dialog_confirm_confirm_button).setOnClickListener(new ConfirmExitListener(this, confirmListener, dialog));

        TextView contentTextView = (TextView) layoutView.findViewById(R.id.dialog_confirm_content_text);
        // Fixed notice text; the span below depends on its exact characters, so any change to the
        // wording also needs a change to the offsets.
        String content = "我们将额外收取9U币/分钟的通讯费";
        SpannableStringBuilder builderS = new SpannableStringBuilder(content);
        ForegroundColorSpan suan = new ForegroundColorSpan(Color.rgb(0xff, 0x28, 0x6A));
        int index = content.indexOf("/");
        // The fee is a single digit, so backing up 3 from the slash covers "9U币". The slash sits
        // at index 10 of this text, giving a span from 7 to 12 that colors "9U币/分".
        builderS.setSpan(suan, index - 3, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.setText(builderS);
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * description: 强制更新
     *
     * @param context
     * @param confirmListener
     * @return
     */
    public Dialog showForcedUpdate(Context context, ConfirmListener confirmListener) {
        // Not cancelable, and only the confirm button is wired here, so back and outside taps
        // cannot close this dialog.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(FORCED_UPDATE);
        Dialog dialog = builder.create();
        this.dialogMap.put(FORCED_UPDATE, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_forceupdate, null);
        layoutView.findViewById(R.id.dialog_confirm_confirm_button).setOnClickListener(new ConfirmDialogTapBListener(this, confirmListener, dialog));
        layoutView.findViewById(R.id.dialog_confirm_confirm_button).setOnClickListener(new ConfirmThenDismissListener(this, confirmListener, dialog));
        TextView contentTextView = (TextView) layoutView.findViewById(R.id.dialog_confirm_content_text);
        contentTextView.setText("很抱歉，系统有重大更新，您需要从当前版本更新到最新版本才可以使用。");
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * description:完善个人信息
     *
     * @param context
     * @param confirmListener
     * @return
     */
    public Dialog showPerfectInfo(Context context, ConfirmListener confirmListener) {
        // Unlike the confirm dialogs, this one sets the layout resource directly on the window,
        // and its two buttons are looked up through the window.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(PERFECT_DATA);
        Dialog dialog = builder.create();
        this.dialogMap.put(PERFECT_DATA, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_perfect_info);
        window.findViewById(R.id.dialog_perfect_button_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        window.findViewById(R.id.dialog_perfect_button_confirm).setOnClickListener(new ConfirmAndDismissListener(this, confirmListener, dialog));
        return dialog;
    }

    /**
     * 呼叫通话确认
     *
     * @param context
     * @param onekeyPrice
     * @param listener
     * @return
     */
    public Dialog showCallOutConfirm(Context context, int onekeyPrice, DualActionListener listener) {
        // Cancelable, so back or an outside tap closes it without calling the DualActionListener.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        // The old dialog is dismissed here but not removed from the map; the put below overwrites
        // its entry, which leaves the same end state as dismissDialog.
        Dialog oldDialog = dialogMap.get(CALL_OUT_CONFIRM);
        if (oldDialog != null) {
            oldDialog.dismiss();
        }

        Dialog dialog = builder.create();
        this.dialogMap.put(CALL_OUT_CONFIRM, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_call_confirm);

        TextView priceNomalText = (TextView) window.findViewById(R.id.call_confirm_nomal_price);
        TextView priceSpecialText = (TextView) window.findViewById(R.id.call_confirm_special_price);
        // Example: onekeyPrice 20 shows "（20U币/分钟）" for the normal option and "（29U币/分钟）" for the
        // special one; the added 9 matches the fee in the high-quality call notice.
        priceNomalText.setText("（" + onekeyPrice + "U币/分钟）");
        priceSpecialText.setText("（" + (onekeyPrice + 9) + "U币/分钟）");

        // The normal and special options share the caller's DualActionListener, each through its
        // own listener type; the cancel entry is given only the dialog.
        window.findViewById(R.id.call_confirm_nomal).setOnClickListener(new DismissThenNotifyListener(this, dialog, listener));
        window.findViewById(R.id.call_confirm_special).setOnClickListener(new CallOutSpecialListener(this, dialog, listener));
        window.findViewById(R.id.call_confirm_cancel).setOnClickListener(new CloseClickListener(this, dialog));
        return dialog;
    }

    /**
     * 跳转去登陆确认
     *
     * @param context
     * @param signText
     * @param errorPrompt
     * @param imageRes
     * @param confirmListener
     * @return
     */
    public Dialog showTologinConfirm(Context context, String signText, String errorPrompt, int imageRes,
                                     final ConfirmListener confirmListener) {
        // Cancelable and stored under COMMEN_NEW_CONFIRM, so a second call replaces the first; the
        // caller supplies the top image resource and both labels.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        this.dismissDialog(COMMEN_NEW_CONFIRM);
        Dialog dialog = builder.create();
        this.dialogMap.put(COMMEN_NEW_CONFIRM, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_tologin);

        ImageView topImage = (ImageView) window.findViewById(R.id.dialog_top_image);
        topImage.setImageResource(imageRes);

        TextView signTextView = (TextView) window.findViewById(R.id.tologin_agree);
        signTextView.setText(signText);
        // The agree text doubles as the confirm button and the error-prompt text as the cancel
        // button, so the wording the caller passes is what the user taps.
        signTextView.setOnClickListener(new ConfirmCloseListener(this, confirmListener, dialog));
        TextView errorTextView = (TextView) window.findViewById(R.id.tologin_cancel);
        errorTextView.setText(errorPrompt);
        errorTextView.setOnClickListener(new CancelDialogListener(this, dialog));
        return dialog;
    }

    /**
     * 重复登陆
     *
     * @param context
     * @param confirmListener
     * @return
     */
    public Dialog showRepeatLogin(Context context, final ConfirmListener confirmListener) {
        // Not cancelable, so the re-login question must be answered with a button; a second notice
        // replaces any one already open.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(REPEAT_LOGIN);
        Dialog dialog = builder.create();
        this.dialogMap.put(REPEAT_LOGIN, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_global_confirm, null);
        layoutView.findViewById(R.id.dialog_confirm_cancel_button).setOnClickListener(new CancelClickListener(this, dialog));
        layoutView.findViewById(R.id.dialog_confirm_confirm_button).setOnClickListener(new ConfirmCancelListener(this, confirmListener, dialog));
        TextView contentTextView = (TextView) layoutView.findViewById(R.id.dialog_confirm_content_text);
        contentTextView.setText("您的账号已经在其他地方登录，是否重新登录");
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * description: 座机私信等级权限
     *
     * @param context
     * @param confimListener
     * @return
     */
    public Dialog showPrivateLetterGrade(Context context, final ConfirmListener confimListener) {
        // Cancelable; the shared confirm layout is relabeled, and only the "升级宝典" button's
        // listener receives the caller's listener.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        this.dismissDialog(PRIVATE_LETTER_GRADE);
        Dialog dialog = builder.create();
        this.dialogMap.put(PRIVATE_LETTER_GRADE, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_global_confirm, null);
        Button cancelButton = (Button) layoutView.findViewById(R.id.dialog_confirm_cancel_button);
        cancelButton.setText("我明白了");
        cancelButton.setOnClickListener(new DismissOnlyListener(this, dialog));
        Button confirmButton = (Button) layoutView.findViewById(R.id.dialog_confirm_confirm_button);
        confirmButton.setText("升级宝典");
        confirmButton.setOnClickListener(new PrivateLetterGradeConfirmListener(this, confimListener, dialog));
        TextView contentTextView = (TextView) layoutView.findViewById(R.id.dialog_confirm_content_text);
        contentTextView.setText("对不起！私信需要达到2级哦！多发帖，打电话能快速升级");
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * Description: u币余额不足提示
     *
     * @param context
     * @return
     */
    public Dialog showUmoneyNotEnough(Context context) {
        // Reuses the login-prompt layout with a fixed image and fixed labels; unlike most
        // listeners here, the recharge listener is given the context as well as the dialog.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        // Uses the same dismiss-then-overwrite handling as showCallOutConfirm.
        Dialog oldDialog = dialogMap.get(UMONEY_NOT_ENOUGH);
        if (oldDialog != null) {
            oldDialog.dismiss();
        }
        Dialog dialog = builder.create();
        this.dialogMap.put(UMONEY_NOT_ENOUGH, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_tologin);

        ImageView topImage = (ImageView) window.findViewById(R.id.dialog_top_image);
        topImage.setImageResource(R.drawable.special_chat_not_enough_money2_1);

        TextView signTextView = (TextView) window.findViewById(R.id.tologin_agree);
        signTextView.setText("马上去充");
        signTextView.setOnClickListener(new OpenUmoneyListener(this, context, dialog));
        TextView errorTextView = (TextView) window.findViewById(R.id.tologin_cancel);
        errorTextView.setText("还是算了");
        errorTextView.setOnClickListener(new HideClickListener(this, dialog));
        return dialog;
    }

    /**
     * description:通用提示警告框
     *
     * @param context
     * @param content
     * @param signSource
     * @param errorSource
     * @param confirmListener
     * @param cancelListener
     * @return
     */
    public Dialog showCommonConfirm(Context context, String content, String signSource, String errorSource,
                                    final ConfirmListener confirmListener, final CancelListener cancelListener) {
        // Shares the COMMEN_CONFIRM key with showSimpleConfirm, so opening either one closes
        // whichever of the two is showing.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        this.dismissDialog(COMMEN_CONFIRM);
        Dialog dialog = builder.create();
        this.dialogMap.put(COMMEN_CONFIRM, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_global_confirm, null);
        // The cancel button carries the caller's CancelListener and the confirm button the
        // ConfirmListener; each is also handed the dialog.
        layoutView.findViewById(R.id.dialog_confirm_cancel_button).setOnClickListener(
                new CancelCallbackListener(this, cancelListener, dialog));
        layoutView.findViewById(R.id.dialog_confirm_confirm_button).setOnClickListener(
                new ConfirmOnlyListener(this, confirmListener, dialog));

        TextView contentTextView = (TextView) layoutView.findViewById(R.id.dialog_confirm_content_text);
        contentTextView.setText(content);

        // The buttons are looked up again only to relabel them; the listeners attached above stay
        // in place, because setText does not touch them.
        Button confirmButton = (Button) layoutView.findViewById(R.id.dialog_confirm_confirm_button);
        Button cancelButton = (Button) layoutView.findViewById(R.id.dialog_confirm_cancel_button);
        confirmButton.setText(signSource);
        cancelButton.setText(errorSource);
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * description: 简单确认框
     *
     * @param context
     * @param signText
     * @param confirmListener
     * @return
     */
    public Dialog showSimpleConfirm(Context context, String signText, final ConfirmListener confirmListener) {
        // Only the message can be set; the button labels come from the layout. ReportClickListener
        // uses this dialog to confirm a report.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        this.dismissDialog(COMMEN_CONFIRM);
        Dialog dialog = builder.create();
        this.dialogMap.put(COMMEN_CONFIRM, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_global_confirm, null);
        layoutView.findViewById(R.id.dialog_confirm_cancel_button).setOnClickListener(new CancelDismissListener(this, dialog));
        layoutView.findViewById(R.id.dialog_confirm_confirm_button).setOnClickListener(
                new SimpleConfirmListener(this, confirmListener, dialog));
        TextView contentTextView = (TextView) layoutView.findViewById(R.id.dialog_confirm_content_text);
        contentTextView.setText(signText);
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * Lets the user choose an amount of U币, with the bar's maximum set to the smaller of total and
     * 1000. The annotation silences the lint hint about the new Integer below.
     */
    @SuppressLint("UseValueOf")
    public Dialog showUmoneySeekbar(Context context, int total, final ValueListener valueListener) {
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        this.dismissDialog(UMONEY_GAVE_SEEKBAR);
        Dialog dialog = builder.create();
        this.dialogMap.put(UMONEY_GAVE_SEEKBAR, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_seekbar, null);
        // Here the content is set before the lookups, so the views are found through the window;
        // currentText is looked up on layoutView, which is the same view tree.
        window.setContentView(layoutView);
        SeekBar seekBar = (SeekBar) window.findViewById(R.id.seekbar_controll);

        ImageView deincreaseImage = (ImageView) window.findViewById(R.id.deincrease);
        ImageView increaseImage = (ImageView) window.findViewById(R.id.increase);

        TextView totalText = (TextView) window.findViewById(R.id.total);
        TextView currentText = (TextView) layoutView.findViewById(R.id.current);
        LinearLayout confirmLayout = (LinearLayout) window.findViewById(R.id.confirm_layout);
        // The label shows the full balance before the cap. For example, a total of 2500 reads
        // "你拥有2500个U币" while the bar tops out at 1000.
        totalText.setText("你拥有" + total + "个U币");

        // Caps the selectable amount at 1000 whatever the balance; balances of 1000 or less are
        // used unchanged.
        if (total > 1000) {
            total = 1000;
        }
        seekBar.setMax(total);


        // Stores the capped total as the text view's tag, where listeners given currentText can
        // read it; with a total of 2500 the tag is 1000.
        currentText.setTag(new Integer(total));

        // The bar, the minus and plus icons and the confirm row each get their own listener; only
        // the confirm row's listener is given valueListener and the dialog.
        seekBar.setOnSeekBarChangeListener(new AmountSeekBarListener(this, currentText));

        deincreaseImage.setOnClickListener(new SeekDecrementListener(this, seekBar));
        increaseImage.setOnClickListener(new SeekIncrementListener(this, seekBar));
        confirmLayout.setOnClickListener(new ItemSelectListener(this, dialog, valueListener, currentText));
        return dialog;
    }

    /**
     * description:发送婚恋状况
     *
     * @param marrySource
     * @param context
     * @param sexual
     * @return
     */
    public Dialog showMaritalStatus(Context context, String marrySource, boolean sexual) {
        // A null or empty source becomes "", and any other value is trimmed so it can equal one of
        // the trimmed labels below.
        String maritalSource = "";
        if (TextUtils.isEmpty(marrySource)) {
            maritalSource = "";
        } else {
            maritalSource = marrySource.trim();
        }
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        this.dismissDialog(MARITAL_STATUS);
        Dialog dialog = builder.create();
        this.dialogMap.put(MARITAL_STATUS, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_marryinfo, null);
        window.setContentView(layoutView);

        // color_global_9 marks the option that matches the current status, and color_global_2
        // marks every other option.
        int colorSource = context.getResources().getColor(R.color.color_global_2);
        int colorTarget = context.getResources().getColor(R.color.color_global_9);
        // One listener serves all three labels and reports the clicked label's text, so the text
        // set here is what the caller receives.
        MaritalClickListener clickListener = new MaritalClickListener(dialog);

        TextView diffierentSexText = (TextView) layoutView.findViewById(R.id.info_diffrent_sex);
        TextView sameText = (TextView) layoutView.findViewById(R.id.info_same_sex);
        TextView allSexText = (TextView) layoutView.findViewById(R.id.info_all_sex);
        // sexual chooses which same-sex label is shown; it is set before the comparisons, so the
        // highlight tests the label that is actually displayed.
        if (sexual) {
            sameText.setText("我爱玻璃");
        } else {
            sameText.setText("拉拉至上");
        }
        diffierentSexText.setOnClickListener(clickListener);
        sameText.setOnClickListener(clickListener);
        allSexText.setOnClickListener(clickListener);

        String diffStr = diffierentSexText.getText().toString().trim();
        String sameSrc = sameText.getText().toString().trim();
        String allStr = allSexText.getText().toString().trim();
        // Example: with source " 拉拉至上 " and sexual false, the trimmed source equals the same-sex
        // label, so only that label gets colorTarget.
        if (diffStr.equals(maritalSource)) {
            diffierentSexText.setTextColor(colorTarget);
        } else {
            diffierentSexText.setTextColor(colorSource);
        }
        if (sameSrc.equals(maritalSource)) {
            sameText.setTextColor(colorTarget);
        } else {
            sameText.setTextColor(colorSource);
        }
        if (allStr.equals(maritalSource)) {
            allSexText.setTextColor(colorTarget);
        } else {
            allSexText.setTextColor(colorSource);
        }
        return dialog;
    }

    /**
     * description:帖子详情菜单
     *
     * @param context
     * @param commentId
     * @param hasCollect
     * @return
     */
    public Dialog showPostDetailMenu(Context context, int commentId, boolean hasCollect) {
        // A bottom sheet of share, collect, report and reverse-order actions, shown with the
        // DialogPostDetailMenu style and the popup animation.
        Builder builder = new Builder(context, R.style.DialogPostDetailMenu);
        builder.setCancelable(true);
        this.dismissDialog(POST_DETAIL_MENU);
        Dialog dialog = builder.create();
        this.dialogMap.put(POST_DETAIL_MENU, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_carddetails, null);
        window.setContentView(layoutView);
        window.setGravity(Gravity.BOTTOM);
        // The sheet height is the screen height minus the status bar, and a status-bar result of
        // -1 subtracts nothing. For example, a 1920 screen with a 72 status bar gives 1848.
        int statusBar = DisplayUtil.getStatusBarHeight(context);
        int realHeight = DisplayUtil.getScreenHeight(context);
        if (statusBar != -1) {
            realHeight -= statusBar;
        }
        window.setLayout(DisplayUtil.getScreenWidth(context), realHeight);
        window.setWindowAnimations(R.style.PopupAnimation);

        LinearLayout aboveLayout = (LinearLayout) layoutView.findViewById(R.id.dialog_above);
        TextView cancelTextView = (TextView) layoutView.findViewById(R.id.dialog_cancel);
        ImageView shareView = (ImageView) layoutView.findViewById(R.id.image_share);
        ImageView collectView = (ImageView) layoutView.findViewById(R.id.image_collection);
        ImageView reportView = (ImageView) layoutView.findViewById(R.id.image_accusation);
        ImageView reverseView = (ImageView) layoutView.findViewById(R.id.image_reverse_order);

        // The collect icon switches to collection_not when a positive comment id or hasCollect is
        // passed; otherwise the layout's own icon stays.
        if (commentId > 0 || hasCollect) {
            collectView.setBackgroundResource(R.drawable.collection_not);
        }
        // The area above the sheet and the cancel text each get their own listener with this
        // dialog, while the four action icons share one ShareMenuClickListener.
        aboveLayout.setOnClickListener(new CloseDialogListener(this, dialog));
        cancelTextView.setOnClickListener(new HideDialogListener(this, dialog));

        ShareMenuClickListener clickListener = new ShareMenuClickListener(context, dialog);
        shareView.setOnClickListener(clickListener);
        collectView.setOnClickListener(clickListener);
        reportView.setOnClickListener(clickListener);
        reverseView.setOnClickListener(clickListener);
        return dialog;
    }

    /**
     * 帖子举报
     *
     * @param context
     * @return
     */
    public Dialog showPostReport(Context context) {
        // Uses the same full-width, status-bar-adjusted bottom layout as the post detail menu, but
        // with DialogLoadingStyle.
        Builder builder = new Builder(context, R.style.DialogLoadingStyle);
        builder.setCancelable(true);
        this.dismissDialog(POST_REPORT);
        Dialog dialog = builder.create();
        this.dialogMap.put(POST_REPORT, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_accusation, null);
        window.setContentView(layoutView);
        window.setGravity(Gravity.BOTTOM);
        int statusBar = DisplayUtil.getStatusBarHeight(context);
        int realHeight = DisplayUtil.getScreenHeight(context);
        if (statusBar != -1) {
            realHeight -= statusBar;
        }
        window.setLayout(DisplayUtil.getScreenWidth(context), realHeight);
        window.setWindowAnimations(R.style.PopupAnimation);

        // The four reason rows share one listener that maps the clicked id to a reason text and
        // then asks for confirmation.
        ReportClickListener clickListener = new ReportClickListener(context, dialog);
        layoutView.findViewById(R.id.dialog_above_operator).setOnClickListener(new DialogCloseListener(this, dialog));
        layoutView.findViewById(R.id.dialog_cancel).setOnClickListener(new NullSafeDismissListener(this, dialog));
        layoutView.findViewById(R.id.dialog_other).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.dialog_pornographic).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.dialog_ad_lie).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.dialog_privacy_leak).setOnClickListener(clickListener);
        return dialog;
    }

    /**
     * 帖子阅读
     *
     * @param context
     * @return
     */
    public Dialog showPostMustRead(Context context) {
        // Not cancelable; only the OK button in the layout is wired.
        Builder builder = new Builder(context, R.style.DialogLoadingStyle);
        builder.setCancelable(false);
        this.dismissDialog(POST_MUST_READ);
        Dialog dialog = builder.create();
        this.dialogMap.put(POST_MUST_READ, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_post_read, null);
        window.setContentView(layoutView);
        layoutView.findViewById(R.id.post_read_ok).setOnClickListener(new DismissActionListener(this, dialog));
        return dialog;
    }

    /**
     * Not registered in dialogMap, so repeated calls stack new dialogs and dismissDialog can never
     * reach this one; it closes only through the returned Dialog or the listeners on its buttons.
     */
    public Dialog showSubmitDialog(Context context, final ConfirmListener callBack) {
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_submit_dialog, null);
        layoutView.findViewById(R.id.dialog_confirm_cancel_button).setOnClickListener(new DismissTapListener(this, dialog));
        layoutView.findViewById(R.id.dialog_confirm_confirm_button).setOnClickListener(new ConfirmDismissListener(this, callBack, dialog));

        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * 帖子发图拍照或相册切换
     *
     * @param context
     */
    public Dialog showUploadImageChoose(Context context) {
        // Also unregistered; its window is sized to the full screen height without the status-bar
        // adjustment the bottom menus use, and only the empty area is wired here.
        Builder builder = new Builder(context, R.style.DialogLoadingStyle);
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_upload_image_choose, null);
        int screenWidth = DisplayUtil.getScreenWidth(context);
        int screenHeight = DisplayUtil.getScreenHeight(context);
        layoutView.findViewById(R.id.photo_empty_area).setOnClickListener(new DismissOnClickListener(this, dialog));
        window.setContentView(layoutView);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(screenWidth, screenHeight);
        return dialog;
    }

    /**
     * A full-screen image preview whose root view carries the close listener. A url takes priority
     * over filePath, and when both are null the method returns before showing anything. It is
     * stored under VOIP_FEE_SETTING, so it replaces any dialog held under that key.
     */
    public void showBigImage(Context context, String url, String filePath) {
        if (url == null && filePath == null) {
            return;
        }
        Builder builder = new Builder(context, R.style.ImageloadingDialogStyle);
        builder.setCancelable(true);
        this.dismissDialog(VOIP_FEE_SETTING);
        Dialog dialog = builder.create();
        this.dialogMap.put(VOIP_FEE_SETTING, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_big_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_image);
        view.setOnClickListener(new CloseDialogButtonListener(this, dialog));
        if (url == null) {
            // A local file is decoded through BitmapUtil, with the screen width and height passed
            // as the target size.
            Bitmap bm = BitmapUtil.decodeSampledFromPath(filePath,
                    DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenHeight(context));
            imageView.setImageBitmap(bm);
        } else {
            imageLoader.display(imageView, url);
        }
        // The window is sized from the display metrics' pixel width and height, read here rather
        // than through DisplayUtil.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        window.setContentView(view);
        window.setLayout(screenWidth, screenHeight);
        window.setWindowAnimations(R.style.AnimHead);
    }


    /**
     * 老用户登录注册
     *
     * @param context
     * @param callBack
     * @return
     */
    public Dialog showOldToLogin(Context context, final ConfirmListener callBack) {
        // Not cancelable; its confirm button uses the same ConfirmCloseListener type as the agree
        // text in showTologinConfirm.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(OLD_TOLOGIN);
        Dialog dialog = builder.create();
        this.dialogMap.put(OLD_TOLOGIN, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_visit_authority, null);
        window.setContentView(layoutView);

        layoutView.findViewById(R.id.dialog_visit_cancel_button).setOnClickListener(new DismissOkListener(this, dialog));
        layoutView.findViewById(R.id.dialog_visit_confirm_button).setOnClickListener(new ConfirmCloseListener(this, callBack, dialog));
        return dialog;
    }

    /**
     * 删除订单确认
     */
    public Dialog showConfirmDeleteOrder(Context context, final ConfirmListener callBack) {
        // Not cancelable; the caller's listener goes only to the confirm button, and the cancel
        // button gets just the dialog.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(CONFIRM_DELETE_ORDER);
        Dialog dialog = builder.create();
        this.dialogMap.put(CONFIRM_DELETE_ORDER, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_order_confirm, null);
        window.setContentView(layoutView);

        layoutView.findViewById(R.id.dialog_order_cancel_button).setOnClickListener(new DismissCancelListener(this, dialog));
        layoutView.findViewById(R.id.dialog_order_confirm_button).setOnClickListener(new ConfirmHideListener(this, callBack, dialog));
        return dialog;

    }

    /**
     * 取消订单确认
     */
    public Dialog showConfirmCancelOrder(Context context, final ConfirmListener callBack) {
        // Mirrors showConfirmDeleteOrder with the cancel-order layout and its own key, so both
        // confirmations can be open at once.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(CONFIRM_CANCEL_ORDER);
        Dialog dialog = builder.create();
        this.dialogMap.put(CONFIRM_CANCEL_ORDER, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_order_cancel, null);
        window.setContentView(layoutView);

        layoutView.findViewById(R.id.dialog_order_cancel_button).setOnClickListener(new HideDialogButtonListener(this, dialog));
        layoutView.findViewById(R.id.dialog_order_confirm_button).setOnClickListener(new ConfirmDialogButtonListener(this, callBack, dialog));
        return dialog;
    }

    /**
     * 列表项-更多菜单
     */
    public void showMoreMenu(Context context, View anchor) {
        // A drop-down popup 125dp wide under anchor, not tracked in dialogMap; the method returns
        // nothing, so the caller keeps no handle to it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.lord_more_popuwindow, null);
        PopupWindow popupWindow = new PopupWindow(contentView, DisplayUtil.dpToPx(125.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的背景
        popupWindow.setOutsideTouchable(true);
        // On older platform versions a non-null background is what lets outside touches close the
        // popup; an empty BitmapDrawable supplies one without drawing anything.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor, 0, 0);
        TextView accusate = (TextView) contentView.findViewById(R.id.accusate_user);
        TextView blacklist = (TextView) contentView.findViewById(R.id.blacklist_add_user);
        // The report item's listener gets the context and the popup, while the blacklist item's
        // listener gets only the popup.
        accusate.setOnClickListener(new PopupOpenPageListener(this, popupWindow, context));
        blacklist.setOnClickListener(new PopupCloseListener(this, popupWindow));
    }

    /**
     * 发送图片确认提示
     */
    public Dialog showSendImageConfirm(Context context, Bitmap imageMap, final ConfirmListener callBack) {
        // A cancelable preview of the bitmap to send; only the confirm button is wired here.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        this.dismissDialog(CHAT_SEND_IMAGE_CONFIRM);
        Dialog dialog = builder.create();
        this.dialogMap.put(CHAT_SEND_IMAGE_CONFIRM, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_showimag, null);
        ImageView imageView = (ImageView) layoutView.findViewById(R.id.confirm_image);
        imageView.setImageBitmap(imageMap);
        layoutView.findViewById(R.id.confirm_button).setOnClickListener(new ConfirmDialogTapListener(this, callBack, dialog));
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * 支付选择
     *
     * @param context
     * @param callBack
     * @return
     */
    public Dialog showPayWayChoose(Context context, final PayWayListener callBack) {
        // Cancelable; each payment option has its own listener, and the union-pay listener is
        // built without the dialog.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(true);
        this.dismissDialog(UMONEY_PAY_WAY);
        Dialog dialog = builder.create();
        this.dialogMap.put(UMONEY_PAY_WAY, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_pay_way, null);
        layoutView.findViewById(R.id.choose_pay_way_alipay).setOnClickListener(new ActionOneListener(this, callBack, dialog));
        layoutView.findViewById(R.id.choose_pay_way_weixinpay).setOnClickListener(
                new ActionTwoListener(this, callBack, dialog));
        layoutView.findViewById(R.id.choose_pay_way_unionpay).setOnClickListener(new ActionThreeListener(this, callBack));
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * 评价1
     *
     * @param context
     * @param callBack
     * @return
     */
    public Dialog showEvaluateCall(Context context, final EvaluateListener callBack) {
        // Not cancelable; the good, medium and bad buttons each get their own listener along with
        // callBack and the dialog.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(CALL_EVALUATION);
        Dialog dialog = builder.create();
        this.dialogMap.put(CALL_EVALUATION, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_evaluat_call, null);
        layoutView.findViewById(R.id.evaluat_button_good).setOnClickListener(new RatingOneListener(this, callBack, dialog));
        layoutView.findViewById(R.id.evaluat_button_medium).setOnClickListener(new RatingTwoListener(this, callBack, dialog));
        layoutView.findViewById(R.id.evaluat_button_bad).setOnClickListener(new RatingThreeListener(this, callBack, dialog));
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * 送花菜单
     */
    public void showFlowerPicker(Context context, final FlowerSendListener callBack) {
        // A bottom sheet that uses the same height rule as the post detail menu; it returns
        // nothing, so only its own taps and cancellation close it.
        Builder builder = new Builder(context, R.style.DialogPostDetailMenu);
        builder.setCancelable(true);
        this.dismissDialog(CALLING_SEND_FLOWER);
        Dialog dialog = builder.create();
        this.dialogMap.put(CALLING_SEND_FLOWER, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_akira_phone, null);
        window.setContentView(layoutView);
        window.setGravity(Gravity.BOTTOM);
        int statusBar = DisplayUtil.getStatusBarHeight(context);
        int realHeight = DisplayUtil.getScreenHeight(context);
        if (statusBar != -1) {
            realHeight -= statusBar;
        }
        window.setLayout(DisplayUtil.getScreenWidth(context), realHeight);
        window.setWindowAnimations(R.style.PopupAnimation);

        // One listener covers the backdrop and all eight counts; FlowerClickListener holds the
        // mapping from id to count.
        FlowerClickListener clickListener = new FlowerClickListener(dialog, callBack);
        layoutView.findViewById(R.id.akira_phone_layout).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.one_flower).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.three_flower).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.ten_flower).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.fifteen_flower).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.twenty_flower).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.ninety_nine_flower).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.five_hundred_twenty_flower).setOnClickListener(clickListener);
        layoutView.findViewById(R.id.nine_hundred_ninty_nine_flower).setOnClickListener(clickListener);
    }

    /**
     * 在线状态修改对话框
     */
    public void showOnlineStatusMenu(Context context, View anchor, final OnlineStatusListener listener) {
        // A drop-down 80dp wide, offset 20dp right and 1dp down from anchor; the online and
        // offline items each get the caller's listener and the popup.
        LayoutInflater inflater = LayoutInflater.from(context);
        View popView = inflater.inflate(R.layout.dialog_online_status, null);
        PopupWindow popupWindow =
                new PopupWindow(popView, DisplayUtil.dpToPx(80.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor, DisplayUtil.dpToPx(20.0F), DisplayUtil.dpToPx(1.0F));
        TextView onlineStatus = (TextView) popView.findViewById(R.id.dialog_online_statu_online);
        onlineStatus.setOnClickListener(new PopupChoiceOneListener(this, listener, popupWindow));
        TextView offlineStatus = (TextView) popView.findViewById(R.id.dialog_online_statu_offline);
        offlineStatus.setOnClickListener(new PopupChoiceTwoListener(this, listener, popupWindow));
    }

    /**
     * 社区菜单栏
     *
     * @param context
     */
    public void showCommunityMenu(Context context, View anchor, final CommunityMenuListener listener) {
        // The unread reply count is read once, when the menu opens, so the badge does not update
        // while the menu is showing.
        int replyMeNum = SystemConfig.getInstance().getUnreadReplyMe();
        LayoutInflater inflater = LayoutInflater.from(context);
        View popView = inflater.inflate(R.layout.dialog_community, null);
        PopupWindow popupWindow = new PopupWindow(popView, DisplayUtil.dpToPx(150.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor, 0, DisplayUtil.dpToPx(10.0F));
        TextView newPointRed = (TextView) popView.findViewById(R.id.my_reply_notread_number_redpoint);
        TextView replyPointRed = (TextView) popView.findViewById(R.id.reply_me_notread_number_redpoint);
        // The my-reply badge is always hidden. The reply-me badge shows the count only when it is
        // positive, so 3 shows "3" while 0 or less hides it.
        newPointRed.setVisibility(View.GONE);
        if (replyMeNum > 0) {
            replyPointRed.setVisibility(View.VISIBLE);
            replyPointRed.setText(String.valueOf(replyMeNum));
        } else {
            replyPointRed.setVisibility(View.GONE);
        }

        // my_reply_button gets the B listener and reply_me_button the A listener; both receive the
        // popup and the caller's listener.
        popView.findViewById(R.id.my_reply_button).setOnClickListener(new PopupTwoWayBListener(this, popupWindow, listener));
        popView.findViewById(R.id.reply_me_button).setOnClickListener(new PopupTwoWayAListener(this, popupWindow, listener));
    }

    /**
     * 人声确认对话框
     *
     * @param context
     * @param callBack
     * @return
     */
    public Dialog showVoiceCheck(Context context, final ConfirmListener callBack) {
        // Not cancelable; both buttons get the dialog, and only the confirm button gets callBack.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(VOICE_CHECK);
        Dialog dialog = builder.create();
        this.dialogMap.put(VOICE_CHECK, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_voice_check, null);
        Button cancelButton = (Button) layoutView.findViewById(R.id.dialog_voice_check_confirm_cancel);
        cancelButton.setOnClickListener(new DialogDismissTapListener(this, dialog));
        Button confirmButton = (Button) layoutView.findViewById(R.id.dialog_voice_check_confirm_ok);
        confirmButton.setOnClickListener(new DismissConfirmListener(this, dialog, callBack));
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * 性别复核对话框
     *
     * @param context
     * @param callBack
     * @return
     */
    public Dialog showSexConfirm(Context context, final ConfirmListener callBack) {
        // Follows the same pattern as showVoiceCheck under the SEX_CONFIRM key: not cancelable,
        // with callBack going only to the confirm button.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(SEX_CONFIRM);
        Dialog dialog = builder.create();
        this.dialogMap.put(SEX_CONFIRM, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_sex_confirm, null);
        Button cancelButton = (Button) layoutView.findViewById(R.id.dialog_sex_confirm_cancel);
        cancelButton.setOnClickListener(new DialogCancelTapListener(this, dialog));
        Button confirmButton = (Button) layoutView.findViewById(R.id.dialog_sex_confirm_ok);
        confirmButton.setOnClickListener(new SexConfirmListener(this, dialog, callBack));
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * 性取向选择
     *
     * @param context
     * @param callBack
     * @return
     */
    public Dialog showSexualOrientation(Context context, final ConfirmListener callBack) {
        // Not cancelable; each of the three options is given only this manager and the dialog, and
        // the same-sex and both options share one listener type.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(SEXUAL_ORIENTATION);
        Dialog dialog = builder.create();
        this.dialogMap.put(SEXUAL_ORIENTATION, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_sexual_orientation, null);
        TextView sameBut = (TextView) layoutView.findViewById(R.id.sexual_isomerism);
        TextView glassBut = (TextView) layoutView.findViewById(R.id.sexual_glass);
        TextView bothButton = (TextView) layoutView.findViewById(R.id.sexual_both);
        sameBut.setOnClickListener(new DismissOnClickListener(this, dialog));
        glassBut.setOnClickListener(new SexualOrientationCloseListener(this, dialog));
        bothButton.setOnClickListener(new DismissOnClickListener(this, dialog));
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * 性格头衔
     *
     * @param context
     * @param callBack
     * @return
     */
    public Dialog showCharacterConfirm(Context context, final ConfirmListener callBack) {
        // Keyed by CHARACTER_TITLE, whose value is written in a different script from the other
        // keys but is handled the same way in the map.
        Builder builder = new Builder(context, R.style.DialogCustomeStyle);
        builder.setCancelable(false);
        this.dismissDialog(CHARACTER_TITLE);
        Dialog dialog = builder.create();
        this.dialogMap.put(CHARACTER_TITLE, dialog);
        dialog.show();
        Window window = dialog.getWindow();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_character_confirm, null);
        Button cancelButton = (Button) layoutView.findViewById(R.id.dialog_character_confirm_cancel);
        cancelButton.setOnClickListener(new CharacterCancelListener(this, dialog));
        Button confirmButton = (Button) layoutView.findViewById(R.id.dialog_character_confirm_ok);
        confirmButton.setOnClickListener(new CharacterConfirmListener(this, dialog, callBack));
        window.setContentView(layoutView);
        return dialog;
    }

    /**
     * 回调
     *
     * @param callback
     */
    public void setCallback(ActionListener callback) {
        // Replaces any earlier callback; passing null clears it.
        this.callback = callback;
    }

    /**
     * A callback with no arguments, stored through setCallback.
     */
    public interface ActionListener {
        /**
         * 执行
         */
        public void onAction();
    }

    /**
     * 性别及条件选择
     *
     * @param listener
     */
    public void setStringListener(StringSelectListener listener) {
        // Replaces the single shared listener, so the last caller receives every later marital
        // selection.
        this.stringListener = listener;
    }

    public interface StringSelectListener {
        /**
         * 选择
         *
         * @param select
         */
        public void onStringSelected(String select);
    }


    /**
     * Removes the entry before dismissing it; an unknown or already-removed key does nothing.
     * Dialogs closed directly by their listeners keep their entry until the next show call for
     * that key runs this.
     */
    private void dismissDialog(String key) {
        Dialog searchDialog = this.dialogMap.get(key);
        if (searchDialog != null) {
            this.dialogMap.remove(key);
            searchDialog.dismiss();
        }
    }


    public interface EvaluateListener {
        /**
         * 点击了评价
         *
         * @param level: 1.好评; 2.中评; 3.差评
         */
        public void evaluate(int level);
    }


    /**
     * Called from FlowerClickListener with one of 1, 3, 10, 15, 20, 99, 520 or 999.
     */
    public interface FlowerSendListener {
        /**
         * 送花选择
         *
         * @param flower
         */
        public void onFlowerSelected(int flower);
    }

    /**
     * 送u币seekbar
     */
    public interface ValueListener {
        /**
         * 值变化
         *
         * @param value
         */
        public void onValueChanged(int value);
    }

    /**
     * Maps the clicked view id to a flower count, then dismisses the dialog directly, so its
     * CALLING_SEND_FLOWER entry stays until the next showFlowerPicker call.
     */
    private class FlowerClickListener implements OnClickListener {
        private Dialog dialog;
        private FlowerSendListener listener;

        public FlowerClickListener(Dialog dialog, FlowerSendListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A backdrop tap dismisses here and again after the switch; the second dismiss of
                // an already closed dialog does nothing.
                case R.id.akira_phone_layout:
                    this.dialog.dismiss();
                    break;
                case R.id.one_flower:
                    this.listener.onFlowerSelected(1);
                    break;
                case R.id.three_flower:
                    this.listener.onFlowerSelected(3);
                    break;
                case R.id.ten_flower:
                    this.listener.onFlowerSelected(10);
                    break;
                case R.id.fifteen_flower:
                    this.listener.onFlowerSelected(15);
                    break;
                case R.id.twenty_flower:
                    this.listener.onFlowerSelected(20);
                    break;
                case R.id.ninety_nine_flower:
                    this.listener.onFlowerSelected(99);
                    break;
                case R.id.five_hundred_twenty_flower:
                    this.listener.onFlowerSelected(520);
                    break;
                case R.id.nine_hundred_ninty_nine_flower:
                    this.listener.onFlowerSelected(999);
                    break;
            }
            // Runs for every click, including ids not listed above, so any wired view closes the
            // sheet.
            this.dialog.dismiss();
        }

    }

    /**
     * Dismisses before reporting, so the dialog is gone by the time the caller reacts; while
     * stringListener is null it does nothing at all.
     */
    class MaritalClickListener implements OnClickListener {
        private Dialog dialog;

        public MaritalClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Every view this listener is attached to in showMaritalStatus is a TextView, and the
            // cast depends on that.
            TextView button = (TextView) v;
            if (stringListener != null) {
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                stringListener.onStringSelected(button.getText().toString());
            }
        }

    }

    /**
     * Closes the menu before acting. The report action opens the report sheet with the context
     * captured at construction, and the other actions go to menuListener when it is set.
     */
    private class ShareMenuClickListener implements OnClickListener {
        private Context context;
        private Dialog dialog;

        public ShareMenuClickListener(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
            switch (v.getId()) {
                case R.id.image_share:
                    if (menuListener != null) {
                        menuListener.onShare();
                    }
                    break;
                case R.id.image_collection:
                    if (menuListener != null) {
                        menuListener.onCollect();
                    }
                    break;
                case R.id.image_accusation:
                    DialogManager.this.showPostReport(context);
                    break;
                case R.id.image_reverse_order:
                    if (menuListener != null) {
                        menuListener.onReverseOrder();
                    }
                    break;
            }
        }
    }

    public PostMenuListener getMenuListener() {
        return menuListener;
    }

    /**
     * The share menu reads this field when tapped, not when shown, so the listener set last is the
     * one that receives the taps.
     */
    public void setMenuListener(PostMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public TextSelectListener getTextListener() {
        return textListener;
    }

    public void setTextListener(TextSelectListener textListener) {
        this.textListener = textListener;
    }

    public interface TextSelectListener {
        void onTextSelected(String textContent);
    }

    /**
     * Implemented by users of the post detail menu and registered with setMenuListener.
     */
    public interface PostMenuListener {
        void onShare();

        void onReverseOrder();

        void onCollect();
    }

    /**
     * One callback for each payment channel offered in showPayWayChoose.
     */
    public interface PayWayListener {
        void onAlipay();

        void onWeixinPay();

        void onUnionPay();
    }

    public interface CancelListener {
        void cancelDialog();
    }

    /**
     * A callback with no data, handed to most of the confirm dialogs here.
     */
    public interface ConfirmListener {
        void confirmDialog();
    }

    public interface SimpleCallback {
        void onTriggered();
    }

    /**
     * Handed to both call options in showCallOutConfirm.
     */
    public interface DualActionListener {
        public void onPrimary();

        public void onSecondary();
    }

    /**
     * Handed to both items of the online-status popup.
     */
    public interface OnlineStatusListener {
        public void onOnline();

        public void onOffline();
    }

    /**
     * Handed to both buttons of the community popup.
     */
    public interface CommunityMenuListener {
        public void onMyReply();

        public void onReplyMe();
    }

    /**
     * 举报原因
     */
    class ReportClickListener implements OnClickListener {
        private Context context;
        Dialog dialog;
        final DialogManager manager = DialogManager.this;

        public ReportClickListener(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Starts as the generic reason, which covers dialog_other and any id not matched
            // below.
            String reason = "其他";
            switch (v.getId()) {
                case R.id.dialog_pornographic:
                    reason = "淫秽色情";
                    break;
                case R.id.dialog_ad_lie:
                    reason = "广告欺诈";
                    break;
                case R.id.dialog_privacy_leak:
                    reason = "隐私泄密";
                    break;
            }
            // The confirmation goes through showSimpleConfirm, so it shares COMMEN_CONFIRM and
            // replaces any common confirm already open; this method does not close the report
            // sheet.
            showSimpleConfirm(context, "你确定要举报对方吗", new ConfirmCallback(this, reason));
        }

    }
}
