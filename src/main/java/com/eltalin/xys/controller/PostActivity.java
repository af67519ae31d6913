/*
 * Builds the screen for writing and publishing a thread in one forum, identified by the fid and
 * fname extras. onCreate wires the views, then loadData asks ForumRequests to delete earlier
 * uploads and fetch thread types. Replies arrive in PostCallback, which fills the shared
 * photoPaths and typeGroups lists and sends messages to PostHandler, where the adapters are
 * refreshed. The submit button checks text lengths before calling publishThread, and onDestroy
 * deletes uploaded images again.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.PhotoListAdapter;
import com.eltalin.xys.adapter.PostTypeExpandAdapter;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.entry.ChooseTypeResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.AnimatedExpandableListView;
import com.eltalin.xys.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class PostActivity extends BaseActivity implements View.OnClickListener{

    static final int MSG_IMAGE_UPLOADED=1;
    private static final int MSG_TYPES_LOADED=2;
    /**
     * Filled by onChooseTypeLoaded in the order all, my, hot. The same list object is handed to
     * PostTypeExpandAdapter in initViews.
     */
    List<List<ChooseTypeResult.ThreadInfo>> typeGroups=new ArrayList<>();
    ForumRequests presenter=new ForumRequests(new PostCallback());
    private HorizontalListView photoList;
    /**
     * Server file paths are appended on each successful upload. This same list backs
     * PhotoListAdapter.
     */
    List<String> photoPaths=new ArrayList<>();
    private AnimatedExpandableListView typeExpandList;
    private ImageView expandArrow;
    private Animation expandInAnim,expandOutAnim;
    private PostTypeExpandAdapter typeAdapter;
    private PhotoListAdapter photoAdapter;
    /**
     * Lets PostCallback hand adapter refreshes to dispatchMessage instead of touching views
     * directly.
     */
    WeakHandler<PostActivity> handler=new PostHandler(this);
    private TextView content;
    private CheckBox checkBox;
    View chooseTypeButton;
    TextView title,subject;
    /**
     * Stays 0 when the intent carries no extras. The value 71 turns on the subject field and its
     * length check.
     */
    int fid;
    String fname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        customSubmitActionBar("发表",this);
        Bundle bundle=getIntent().getExtras();
        // Without extras, fid stays 0 and fname stays null, so the title shows no text.
        if(bundle!=null){
            fid=bundle.getInt("fid");
            fname=bundle.getString("fname");
        }
        // initViews must run before loadData, because the handler messages that loadData causes
        // use photoAdapter, typeAdapter and typeExpandList created there.
        initViews();
        loadData();
    }

    private void initViews(){
        findViewById(R.id.actionbar_submit_button).setOnClickListener(this);
        chooseTypeButton=findViewById(R.id.post_choose_type_button);
        chooseTypeButton.setOnClickListener(this);
        photoList=(HorizontalListView)findViewById(R.id.post_horizon_photo_list);
        photoAdapter=new PhotoListAdapter(this,photoPaths);
        photoList.setAdapter(photoAdapter);
        typeExpandList=(AnimatedExpandableListView)findViewById(R.id.post_type_expand_list);
        typeAdapter=new PostTypeExpandAdapter(this,typeGroups);
        expandArrow=(ImageView)findViewById(R.id.expand_menu_arrow);
        expandInAnim= AnimationUtils.loadAnimation(this,R.anim.expand_menu_in_anim);
        expandOutAnim=AnimationUtils.loadAnimation(this,R.anim.expand_menu_out_anim);
        typeExpandList.setOnChildClickListener(new PostChildClickListener(this));
        findViewById(R.id.post_readme_button).setOnClickListener(this);
        photoAdapter.setOnPhotoActionListener(new PostImageListener(this));
        // PhotoPicker is a shared instance, so each new PostActivity replaces the file listener
        // set by the previous one.
        PhotoPicker.getInstance().setFileListener(new PostImageFileListener(this));
        typeAdapter.setListener(new ChooseTypeBinder(this));
        title=(TextView)findViewById(R.id.post_title);
        subject=(TextView)findViewById(R.id.post_subject);
        content=(TextView)findViewById(R.id.post_content);
        checkBox=(CheckBox)findViewById(R.id.post_checkbox);
        title.setText(fname);
        // Only forum 71 shows the subject field
        if(fid==71){
            subject.setVisibility(View.VISIBLE);
        }else {
            subject.setVisibility(View.GONE);
        }
    }

    private void loadData(){
        // Runs before loading types so images left from an earlier post attempt are removed first.
        presenter.deleteUploadedImages();
        presenter.loadChoiceTypes(fid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.actionbar_submit_button:
                // Stays null for every forum except 71, and is passed to publishThread as null.
                String subjectStr=null;
                if(fid==71){
                    subjectStr=subject.getText().toString();
                    // For example, a three-character subject such as "abc" shows the toast and
                    // stops the submit.
                    if(subjectStr.length()<4){
                        ToastUtil.showToast("标题不能少于4个字");
                        return;
                    }
                }
                String contentStr=content.getText().toString();
                // A nine-character body is rejected; ten or more characters go on to
                // publishThread.
                if(contentStr.length()<10){
                    ToastUtil.showToast("不能少于10个字符");
                    return;
                }
                presenter.publishThread(fid,checkBox.isChecked(),subjectStr,contentStr);
                break;
            case R.id.post_choose_type_button:
                toggleTypeList(v);
                break;
            case R.id.post_readme_button:
                startActivity(new Intent(this,ReadMePostActivity.class));
                break;
            default:
                break;
        }
    }

    public static void start(Context context,int fid,String fname){
        Intent intent=new Intent(context,PostActivity.class);
        intent.putExtra("fid",fid);
        intent.putExtra("fname",fname);
        context.startActivity(intent);
    }

    /**
     * The button's tag holds the state. Any tag other than "unexpand", including null, takes the
     * collapse branch and sets "unexpand", so the next click expands.
     */
    final void toggleTypeList(View v){
        String tag=(String)v.getTag();
        if("unexpand".equals(tag)){
            typeExpandList.setVisibility(View.VISIBLE);
            expandArrow.setImageResource(R.drawable.enter_under_the);
            v.setTag("expand");
            typeExpandList.startAnimation(expandInAnim);
        }else {
            typeExpandList.setVisibility(View.GONE);
            v.setTag("unexpand");
            expandArrow.setImageResource(R.drawable.enter_the);
            typeExpandList.startAnimation(expandOutAnim);
        }
    }

    private class PostCallback extends CircleResultAdapter{
        @Override
        public void onImageUploaded(UploadImageResult result) {
            // A null result is ignored without a message. A status of 1 counts as success; any
            // other status shows the returned content as a toast.
            if(result!=null){
                if(result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else {
                    photoPaths.add(result.getFilepath());
                    handler.sendEmptyMessage(MSG_IMAGE_UPLOADED);
                }
            }
        }

        @Override
        public void onChooseTypeLoaded(ChooseTypeResult result) {
            if(result!=null){
                if(result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else {
                    List<ChooseTypeResult.ThreadInfo> myList=result.getMyThreadInfo();
                    List<ChooseTypeResult.ThreadInfo> hotList=result.getHotThreadInfo();
                    List<ChooseTypeResult.ThreadInfo> allList=result.getThreadInfo();
                    // Group index 0 is all types, 1 is the user's own, and 2 is hot. Each
                    // successful load appends three more groups without clearing the earlier ones.
                    typeGroups.add(allList);
                    typeGroups.add(myList);
                    typeGroups.add(hotList);
                    handler.sendEmptyMessage(MSG_TYPES_LOADED);
                }
            }
        }

        @Override
        public void onUploadedImagesDeleted(StatusResult result) {
        }

        @Override
        public void onThreadPublished(StatusResult result) {
            if(result!=null){
                if(result.getStatus()!=1){
                    ToastUtil.showToast(result.getContent());
                }else {
                    ToastUtil.showToast("发帖成功,审核过后即可显示");
                    finish();
                }
            }
        }
    }


    /**
     * Keeps the activity only through WeakHandler and receives it as a parameter, so each case
     * reads the adapters from that instance.
     */
    static class PostHandler extends WeakHandler<PostActivity> {

        public PostHandler(PostActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(PostActivity activity, Message message) {
            switch (message.what){
                case MSG_IMAGE_UPLOADED:
                    activity.photoAdapter.notifyDataSetChanged();
                    break;
                case MSG_TYPES_LOADED:
                    activity.typeAdapter.notifyDataSetChanged();
                    // The adapter is attached only after the types arrive. Every group is then
                    // expanded so all choices are visible at once.
                    activity.typeExpandList.setAdapter(activity.typeAdapter);
                    for(int i=0;i<activity.typeAdapter.getGroupCount();i++){
                        activity.typeExpandList.expandGroup(i);
                    }
                    // Built with the handler rather than the activity, matching the weak reference
                    // used here.
                    activity.typeExpandList.setOnGroupClickListener(new PostGroupClickListener(this));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on back, and also after a successful publish, since that path calls finish().
        presenter.deleteUploadedImages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to PhotoPicker without checking the request code, and does not
        // call the superclass method.
        PhotoPicker.getInstance().onActivityResult(PostActivity.this,requestCode,resultCode,data);
    }
}
