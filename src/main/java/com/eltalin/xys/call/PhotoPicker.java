/*
 * A singleton that picks one image through other apps. openCamera or openAlbum records the
 * request's crop flag and size and starts the camera or gallery, and later the crop activity; the
 * host activity must pass its onActivityResult here. A picked image goes to the Uri listener, then
 * either to the crop activity or straight to deliver, which may scale it into a new file before
 * handing the file and a scaled bitmap to the listeners. All request state lives in the one
 * instance, so each new open replaces the last request's settings.
 */
package com.eltalin.xys.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.util.BitmapUtil;

import java.io.File;

/**
 * 选取图片：拍照或从相册选择，可选裁剪。界面把onActivityResult转给这里，
 * 结果以文件交给OnFileCreatedListener，以位图交给AdReleaseListener
 */
public class PhotoPicker {

    /**
     * These request codes are matched in onActivityResult, so the host activity must not use them
     * for its own results.
     */
    private static final int REQUEST_CAMERA = 1001;

    private static final int REQUEST_ALBUM = 1002;

    private static final int REQUEST_CROP = 1003;

    /** 没有指定尺寸时交给AdReleaseListener的位图的最大边长 */
    private static final int DEFAULT_SIZE = 300;

    private static PhotoPicker instance;

    /**
     * 得到图片文件
     */
    public interface OnFileCreatedListener {
        void onFileCreated(File file);
    }

    /**
     * 得到图片位图
     */
    public interface AdReleaseListener {
        void onReleaseShopImg(Bitmap bitmap);
    }

    /**
     * 得到所选图片的Uri（裁剪或压缩之前）
     */
    public interface OnUriCreatedListener {
        void onUriCreated(Uri uri);
    }

    /**
     * The listeners stay set across picks until they are replaced, and any of them may be null.
     */
    private OnFileCreatedListener fileListener;

    private AdReleaseListener imageListener;

    private OnUriCreatedListener uriListener;

    /**
     * crop, width and height are set by every open call and read when the result arrives.
     */
    private boolean crop;

    private int width;

    private int height;

    /**
     * The camera writes its picture to this file through EXTRA_OUTPUT, so the result Intent is not
     * read for camera shots.
     */
    private File cameraFile;

    /**
     * The crop activity writes its output here. This is set in startCrop and read on REQUEST_CROP.
     */
    private File cropFile;

    private PhotoPicker() {
    }

    public static synchronized PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    public void setFileListener(OnFileCreatedListener fileListener) {
        this.fileListener = fileListener;
    }

    public void setImageListener(AdReleaseListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setUriListener(OnUriCreatedListener uriListener) {
        this.uriListener = uriListener;
    }

    /**
     * 拍照，原图大小
     */
    public void takePhoto(Activity activity, boolean crop) {
        // A size of 0 means no fixed crop size and no scaling before delivery.
        openCamera(activity, crop, 0, 0);
    }

    /**
     * 从相册选，原图大小
     */
    public void pickFromAlbum(Activity activity, boolean crop) {
        openAlbum(activity, crop, 0, 0);
    }

    /**
     * 拍照；裁剪时输出width x height，不裁剪时按该尺寸压缩（为0时不压缩）
     */
    public void openCamera(Activity activity, boolean crop, int width, int height) {
        setRequest(crop, width, height);
        // Each shot gets a new timestamped file, so earlier photos are not overwritten.
        cameraFile = newFile(activity, "camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选；裁剪时输出width x height，不裁剪时按该尺寸压缩（为0时不压缩）
     */
    public void openAlbum(Activity activity, boolean crop, int width, int height) {
        setRequest(crop, width, height);
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The gallery is limited to images in shared external storage, and the chosen item comes
        // back as a Uri in the result data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 弹出拍照/相册/取消的选择框，选中的图片按width x height压缩，不裁剪
     */
    public void showPickerDialog(final Activity activity, final int width, final int height) {
        // The dialog layout must contain the camera, album and cancel views looked up below.
        final Dialog dialog = DialogManager.getInstance().showUploadImageChoose(activity);
        dialog.findViewById(R.id.photo_by_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openCamera(activity, false, width, height);
            }
        });
        dialog.findViewById(R.id.photo_by_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openAlbum(activity, false, width, height);
            }
        });
        dialog.findViewById(R.id.photo_by_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 处理拍照、相册和裁剪的返回；其他请求码和未成功的结果不处理
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result from any of the three steps ends the pick silently.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (cameraFile != null) {
                    onPicked(activity, Uri.fromFile(cameraFile));
                }
                break;
            case REQUEST_ALBUM:
                // The gallery's answer is the Uri in data; without it, nothing is delivered.
                if (data != null && data.getData() != null) {
                    onPicked(activity, data.getData());
                }
                break;
            case REQUEST_CROP:
                if (cropFile != null) {
                    // A crop result is delivered as it is, since deliver only scales when crop is
                    // off.
                    deliver(activity, cropFile);
                }
                break;
            default:
                break;
        }
    }

    private void setRequest(boolean crop, int width, int height) {
        this.crop = crop;
        this.width = width;
        this.height = height;
    }

    private void onPicked(Activity activity, Uri uri) {
        // This listener is told first, with the original Uri, before any cropping or scaling.
        if (uriListener != null) {
            uriListener.onUriCreated(uri);
        }
        if (crop) {
            startCrop(activity, uri);
        } else {
            // The Uri is resolved to a file path. If that fails, only the Uri listener hears about
            // the pick.
            String path = BitmapUtil.getFilePathFromUri(activity, uri);
            if (path != null) {
                deliver(activity, new File(path));
            }
        }
    }

    private void startCrop(Activity activity, Uri uri) {
        cropFile = newFile(activity, "crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The aspect ratio and output size are set only when both sides are given; otherwise the
        // crop app receives neither.
        if (width > 0 && height > 0) {
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        // Setting return-data to false makes the crop app write to the EXTRA_OUTPUT file instead
        // of returning a bitmap in the Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 不裁剪且指定了尺寸时先压缩到新文件，再交给监听者
     */
    private void deliver(Activity activity, File source) {
        File result = source;
        // Only uncropped images with a requested size are scaled, into a new file. For example,
        // openAlbum with 800 x 600 decodes the pick bounded by that size and saves it as
        // photo_<millis>.jpg. A failed decode delivers the source file unchanged.
        if (!crop && width > 0 && height > 0) {
            Bitmap bitmap = BitmapUtil.decodeSampledFromPath(source.getPath(), width, height);
            if (bitmap != null) {
                result = newFile(activity, "photo");
                BitmapUtil.saveBitmapToFile(bitmap, result);
            }
        }
        if (fileListener != null) {
            fileListener.onFileCreated(result);
        }
        if (imageListener != null) {
            // The bitmap is decoded again from the delivered file, bounded by the requested size,
            // or by 300 x 300 when no size was given, as with takePhoto and pickFromAlbum.
            Bitmap bitmap = BitmapUtil.decodeSampledFromPath(result.getPath(),
                    width > 0 ? width : DEFAULT_SIZE, height > 0 ? height : DEFAULT_SIZE);
            if (bitmap != null) {
                imageListener.onReleaseShopImg(bitmap);
            }
        }
    }

    private File newFile(Activity activity, String prefix) {
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache is used instead.
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // Names look like camera_<millis>.jpg, so they are unique per millisecond.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
