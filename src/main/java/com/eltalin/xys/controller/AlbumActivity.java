/*
 * Shows the user's photo album as a paged grid. reload() resets to page 1, empties the list and
 * requests a page, and the result callback appends each page before posting MSG_LOAD_DATA to
 * refresh the adapter. Picked photos are handled by the shared PhotoPicker, which receives this
 * activity's results through onActivityResult. A successful upload or photo delete posts
 * MSG_REFRESH, which rebuilds the album from page 1.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.GridView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.AlbumAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.AlbumListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册界面
 */
public class AlbumActivity extends BaseActivity {

    /**
     * Handler message: the list has grown and the adapter must redraw.
     */
    private static final int MSG_LOAD_DATA = 1;
    /**
     * Handler message: the album changed on the server and must be reloaded from the first page.
     */
    private static final int MSG_REFRESH = 2;

    private GridView albumGrid;
    private AlbumAdapter adapter;
    /**
     * The same value is passed to loadAlbum and to PagingScrollListener.
     */
    private static final int PAGE_SIZE = 28;
    /**
     * One-based and package-private, so other classes in this package can change it before calling
     * loadAlbums.
     */
    int currentPage = 1;
    private List<AlbumListResult.AlbumList> albums = new ArrayList<>();
    UserCenterApi presenter = new UserCenterApi(new AlbumResultCallback());
    /**
     * Result callbacks reach the grid only through this handler, by posting MSG_LOAD_DATA or
     * MSG_REFRESH.
     */
    private WeakHandler<AlbumActivity> handler = new AlbumHandler(AlbumActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        customCommonActionBar("我的相册");
        initViews();
        reload();
    }

    private void initViews() {
        this.albumGrid = (GridView) findViewById(R.id.album_grid);
        this.adapter = new AlbumAdapter(this, albums, albumGrid);
        this.albumGrid.setAdapter(adapter);
        this.adapter.setListener(new AlbumActionListener(this));
        // PhotoPicker is a singleton, so this screen registers its own file listener on it and
        // feeds it results in onActivityResult.
        PhotoPicker.getInstance().setFileListener(new AlbumPickCallback(AlbumActivity.this));

        PagingScrollListener pagingScrollListener = new PagingScrollListener(adapter, albumGrid, PAGE_SIZE, false, false);
        pagingScrollListener.setPageListener(new AlbumPageListener(AlbumActivity.this));

    }

    private void reload() {
        currentPage = 1;
        // The list is emptied before the request, but the grid is only notified when the response
        // posts MSG_LOAD_DATA.
        albums.clear();
        loadAlbums();
    }

    final void loadAlbums() {
        // Only sends the request; the returned items are appended in onAlbumList.
        presenter.loadAlbum(currentPage, PAGE_SIZE);
    }

    static class AlbumHandler extends WeakHandler<AlbumActivity> {


        public AlbumHandler(AlbumActivity target) {
            super(target);
        }

        @Override
        protected void dispatchMessage(AlbumActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_REFRESH:
                    // Runs reload on the handler, so a new first page replaces everything loaded
                    // before.
                    activity.reload();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the picker, whatever the request code.
        PhotoPicker.getInstance().onActivityResult(AlbumActivity.this, requestCode, resultCode, data);
    }

    class AlbumResultCallback extends PersonalResultAdapter {
        @Override
        public void onAlbumList(AlbumListResult albumListResult) {
            if (albumListResult != null) {
                if (albumListResult.getStatus() != 1) {
                    // On a status other than 1, the server's content text is shown and the album
                    // stays as it is.
                    ToastUtil.showToast(albumListResult.getContent());
                } else {
                    // This local variable hides the field, which is why the field is reached
                    // through AlbumActivity.this.
                    List<AlbumListResult.AlbumList> albums = albumListResult.getHomeAlbumInfo();
                    // Pages accumulate. Example: page 1 returns 28 items and page 2 returns 5, so
                    // the grid holds 33.
                    AlbumActivity.this.albums.addAll(albums);//加上新请求的相册数据
                    handler.sendEmptyMessage(MSG_LOAD_DATA);
                }
            }
        }

        @Override
        public void onImageUploaded(UploadImageResult uploadImageResult) {
            if (uploadImageResult != null) {
                if (uploadImageResult.getStatus() != 1) {
                    ToastUtil.showToast(uploadImageResult.getContent());
                } else {
                    ToastUtil.showToast("添加照片成功");
                    // After a successful upload the album is reloaded from page 1 so the new photo
                    // appears.
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }

        @Override
        public void onAlbumPhotoDeleted(StatusResult updateResult) {
            if (updateResult != null) {
                if (updateResult.getStatus() != 1) {
                    ToastUtil.showToast(updateResult.getContent());
                } else {
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }

}
