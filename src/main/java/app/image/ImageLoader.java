/*
 * Loads remote images into ImageViews through two caches: an in-memory LRU of decoded bitmaps
 * sized in bytes, and a 20 MiB DiskLruCache of downloaded files keyed by CryptoUtil.md5Hex of the
 * URL. display checks memory first and shows a hit at once. On a miss it starts a LoadTask, which
 * on a background thread reads the disk entry (downloading it first if absent), decodes a
 * downsampled bitmap and adds it to memory. Back on the main thread the task shows the bitmap, or
 * hands the URL to NetworkRequestManager when loading failed. getBitmap and putBitmap also let
 * Volley use the same memory cache as its ImageCache.
 */
package app.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.controller.CustomeApplication;
import com.eltalin.xys.util.BitmapUtil;
import com.eltalin.xys.util.BlurImageLoader;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.util.CryptoUtil;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.litepal.util.LogUtil;

public class ImageLoader implements ImageCache {

    /**
     * Created lazily by getInstance; every caller shares its caches and pending-task set.
     */
    private static ImageLoader instance;

    /**
     * Backed by BitmapLruCache, whose sizeOf returns getByteCount, so the limit counts bytes of
     * decoded bitmaps rather than entries.
     */
    private LruCache<String, Bitmap> memoryCache;
    /**
     * Stays null if opening failed; flush and loadBitmap check for that before using it.
     */
    private DiskLruCache diskCache;
    public final static int DEFAULT_WIDTH = 360;
    public final static int DEFAULT_HEIGHT = 540;
    /**
     * Holds each LoadTask from the moment display starts it until deliverBitmap removes it.
     */
    private Set<LoadTask> pendingTasks;

    /**
     * The first call builds the loader with the application context, which creates the cache
     * directory and opens the disk cache.
     */
    public static ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader(CustomeApplication.getContext());
        return instance;
    }

    /**
     * Writes DiskLruCache's pending journal state; it does nothing when the disk cache never
     * opened, and IO errors are only printed.
     */
    public void flush() {
        if (diskCache == null) return;
        try {
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取LruCache缓存
     *
     * @param context 上下文
     */
    private ImageLoader(Context context) {
        //获取运行内存
        int maxSize = (int) Runtime.getRuntime().maxMemory() / 10;
        // maxSize is a tenth of the heap limit in bytes; for example, a 268435456-byte limit gives
        // 26843545 bytes before LRU eviction starts.
        memoryCache = new BitmapLruCache(this, maxSize);
        try {
            File diskCacheDir = getDiskCacheDir(context, "xys_bitmap_cash");
            if (!diskCacheDir.exists())
                diskCacheDir.mkdirs();
            // Because the app version code is passed, DiskLruCache drops old entries after an app
            // update. Each entry holds one value at index 0, and the total is capped at 20 MiB.
            diskCache = DiskLruCache.open(diskCacheDir, getAppVersion(context), 1, 20 * 1024 * 1024);
        } catch (IOException e) {
            // On failure diskCache stays null, so every LoadTask returns null and falls back to
            // NetworkRequestManager.
            e.printStackTrace();
        }
        pendingTasks = new HashSet<>();
    }


    /**
     * Uses the external cache dir when external storage is mounted or not removable, and falls
     * back to the internal cache dir otherwise or when getExternalCacheDir returns null.
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File file = context.getExternalCacheDir();
            if (file != null)
                cachePath = file.getPath();
            else
                cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Supplies DiskLruCache's appVersion, or 1 if the package lookup fails.
     */
    public int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Returns null on a miss, which display takes as the cue to load asynchronously.
     */
    @Override
    public Bitmap getBitmap(String url) {
        return memoryCache.get(url);
    }

    /**
     * Inserts unconditionally; LoadTask uses its own putBitmap, which skips URLs already present.
     */
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        memoryCache.put(url, bitmap);
    }


    /**
     * 根据url判断缓存中是否存在bitmap
     *
     * @param imageView         展示图片的imageView
     * @param url               图片地址
     * @param reqWidth          期望展示的图片width（dp）
     * @param reqHeight         期望展示的图片height（dp）
     * @param maxWidth          展示宽度，大于0时按此宽度设置imageView并等比计算高度
     * @param nestedScrollView  nestedScrollView
     * @param target            为false时显示灰度图
     */
    public void display(ImageView imageView, String url, int reqWidth, int reqHeight, int maxWidth,
                        ViewGroup nestedScrollView, boolean target) {
        // A null url returns without touching the view, so the view keeps whatever image it had.
        if (url == null) return;
        try {
            Bitmap cachedBitmap = getBitmapFromMemory(url);
            if (cachedBitmap == null) {
                // The url is set as a tag only when a scroll parent is given, so deliverBitmap can
                // find the view that is still bound to this url; a view rebound to another url
                // meanwhile won't match.
                if (nestedScrollView != null)
                    imageView.setTag(url);
                // reqWidth and reqHeight become pixels here because decode sampling works on pixel
                // sizes, while maxWidth passes through unchanged.
                LoadTask loadTask = new LoadTask(imageView,
                        DisplayUtil.dpToPx(reqWidth),
                        DisplayUtil.dpToPx(reqHeight),
                        maxWidth,
                        nestedScrollView,
                        target);
                pendingTasks.add(loadTask);
                loadTask.execute(url);
            } else {
                if (imageView != null && cachedBitmap != null) {
                    if (nestedScrollView != null)
                        imageView.setTag(url);
                    // Grayscale is applied only to what is shown; the memory cache entry is not
                    // replaced by the result.
                    if (!target)
                        cachedBitmap = BlurImageLoader.toGrayscale(cachedBitmap);
                    showBitmap(cachedBitmap, imageView, maxWidth);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The overloads fill in defaults: 360x540 dp for decoding, a maxWidth of -1 so showBitmap
     * leaves layout params alone, no scroll parent, and target true for full colour.
     */
    public void display(ImageView imageView, String url, int reqWidth, int reqHeight) {
        display(imageView, url, reqWidth, reqHeight, -1, null, true);
    }

    public void display(ImageView imageView, String url, int reqWidth, int reqHeight, ViewGroup nestedScrollView) {
        display(imageView, url, reqWidth, reqHeight, -1, nestedScrollView, true);
    }

    public void display(ImageView imageView, String url) {
        display(imageView, url, 360, 540, -1, null, true);
    }

    /**
     * 根据url判断缓存中是否存在bitmap
     *
     * @param imageView imageView
     * @param url       url
     * @param target    为false时显示灰度图
     */
    public void display(ImageView imageView, String url, boolean target) {
        display(imageView, url, 360, 540, -1, null, target);
    }


    public void display(ImageView imageView, String url, ViewGroup nestedScrollView) {
        display(imageView, url, 360, 540, -1, nestedScrollView, true);
    }

    public void display(ImageView imageView, String url, ViewGroup nestedScrollView, boolean target) {
        display(imageView, url, 360, 540, -1, nestedScrollView, target);
    }

    public void display(ImageView imageView, String url, int maxWidth) {
        display(imageView, url, 360, 540, maxWidth, null, true);
    }

    public void display(ImageView imageView, String url, int maxWidth, ViewGroup nestedScrollView) {
        display(imageView, url, 360, 540, maxWidth, nestedScrollView, true);
    }


    public Bitmap getBitmapFromMemory(String uri) {
        return getBitmap(uri);
    }

    /**
     * With maxWidth > 0, the view's layout params are set to maxWidth and to the height from
     * BitmapUtil.scaleHeight before the bitmap is set; otherwise the view keeps its layout size.
     */
    private void showBitmap(Bitmap bitmap, ImageView imageView, int maxWidth) {
        if (maxWidth > 0) {
            int bitmapHeight = BitmapUtil.scaleHeight(bitmap, maxWidth);
            LogUtil.d("BitmapHeight == " + bitmapHeight);
            //set imageview width and height
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = maxWidth;
            params.height = bitmapHeight;
            imageView.setLayoutParams(params);
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Evicts the url from both caches so the next display downloads it again; an IO failure on the
     * disk removal is only printed.
     */
    public void remove(String imageUrl) {
        memoryCache.remove(imageUrl);
        try {
            // 磁盘缓存以url的md5作为key
            diskCache.remove(CryptoUtil.md5Hex(imageUrl));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties only the memory LRU; disk entries survive, so later displays decode from disk
     * instead of downloading.
     */
    public void clearMemory() {
        memoryCache.evictAll();
    }

    /**
     * doInBackground runs loadBitmap on a worker thread, and onPostExecute runs deliverBitmap on
     * the main thread, so views are touched only there.
     */
    class LoadTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Set from params in loadBitmap, not in the constructor; deliverBitmap needs it to look up
         * the view by tag.
         */
        private String url;
        private int reqWidth;
        private int reqHeight;
        /**
         * The maxWidth passed to display, in pixels as layout params use them; a value of 0 or
         * less means no resizing.
         */
        private int displayWidth;
        private ImageView target;
        private ViewGroup parent;
        private boolean transform;

        public LoadTask(ImageView target, int reqWidth, int reqHeight, int displayWidth, ViewGroup parent, boolean transform) {
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
            this.displayWidth = displayWidth;
            this.parent = parent;
            this.target = target;
            this.transform = transform;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            deliverBitmap(bitmap);
        }

        /**
         * On a disk miss, the url is downloaded straight into a DiskLruCache editor, which is
         * committed only if the copy finished and aborted otherwise. The entry is then read back,
         * so every decode comes from the disk file.
         */
        protected Bitmap loadBitmap(String... params) {
            FileDescriptor fileDescriptor = null;
            FileInputStream fileInputStream = null;
            DiskLruCache.Snapshot snapshot = null;

            url = params[0];
            try {
                String key = CryptoUtil.md5Hex(url);
                // 根据key查找缓存
                if (diskCache == null) return null;
                snapshot = diskCache.get(key);
                if (snapshot == null) {
                    //加入缓存
                    DiskLruCache.Editor editor = diskCache.edit(key);
                    // edit returns null while another editor holds this key; nothing is downloaded
                    // here then, and the re-read may still find no entry.
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        if (downloadToStream(url, outputStream))
                            editor.commit();
                        else
                            editor.abort();
                    }
                    //从新载入
                    diskCache.flush();
                    snapshot = diskCache.get(key);
                }

                if (snapshot != null) {
                    fileInputStream = (FileInputStream) snapshot.getInputStream(0);
                    fileDescriptor = fileInputStream.getFD();
                }

                // 从缓存加载并加入内存
                Bitmap bitmap = null;
                if (fileDescriptor != null) {
                    // The bounds pass reads only the image size, calculateInSampleSize picks a
                    // factor from reqWidth and reqHeight, and the second pass decodes at that
                    // factor. For example, inSampleSize 4 turns 2000x3000 into 500x750.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    //get scale size
                    options.inSampleSize = BitmapUtil.calculateInSampleSize(options, reqWidth, reqHeight);

                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

                }

                // Only a decoded bitmap enters memory, so a failed download or decode leaves no
                // entry and the next display retries.
                if (bitmap != null) {
                    putBitmap(params[0], bitmap);
                }

                return bitmap;

            } catch (IOException e) {
                // IO failures fall through to return null, which deliverBitmap treats as the cue
                // for the network fallback.
                e.printStackTrace();
            } finally {
                // The stream and snapshot are closed here once decoding is done.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (snapshot != null)
                    snapshot.close();
            }
            return null;
        }

        protected void deliverBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ImageView imageView;
            // Without a parent the original view is used; otherwise the view in parent that now
            // carries this url as its tag is used, which is null if none does.
            if (parent == null)
                imageView = target;
            else
                imageView = (ImageView) parent.findViewWithTag(url);

            if (imageView != null && url != null) {
                if (bitmap == null) {
                    // On a null result, the url and view go to NetworkRequestManager to load
                    // instead.
                    NetworkRequestManager.getInstance().loadImage(url, imageView, 0, 0);
                } else {
                    if (!transform)
                        bitmap = BlurImageLoader.toGrayscale(bitmap);

                    showBitmap(bitmap, imageView, displayWidth);
                }
            }
            // Runs whether or not a view was found, so the task leaves pendingTasks once it is
            // delivered.
            pendingTasks.remove(this);
        }

        /**
         * Copies the HTTP response body into the editor stream through 8 KB buffers. It returns
         * true only after reading to end of stream, and any IOException returns false so the
         * caller aborts the edit.
         */
        private boolean downloadToStream(String urlString, OutputStream outputStream) {
            HttpURLConnection urlConnection = null;
            BufferedOutputStream out = null;
            BufferedInputStream in = null;
            try {
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                in = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
                out = new BufferedOutputStream(outputStream, 8 * 1024);
                int date;
                while ((date = in.read()) != -1)
                    out.write(date);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
                try {
                    // Closing out also closes the editor stream, and this happens before the
                    // caller commits or aborts.
                    if (out != null)
                        out.close();
                    if (in != null)
                        in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /**
         * Inserts only when the url is absent, so a bitmap already cached, for example by another
         * task for the same url, is kept.
         */
        public void putBitmap(String url, Bitmap bitmap) {
            Bitmap cacheBitmap = getBitmap(url);
            if (cacheBitmap == null)
                ImageLoader.this.putBitmap(url, bitmap);
        }

        public Bitmap getBitmap(String url) {
            return ImageLoader.this.getBitmap(url);
        }
    }

}
