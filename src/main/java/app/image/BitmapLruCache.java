package app.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache keyed by URL whose capacity is counted in bytes of bitmap data.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    final ImageLoader loader;

    BitmapLruCache(ImageLoader loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // The cache size will be measured in bytes rather than number of items.
        return getSize(key, bitmap);
    }

    protected int getSize(String key, Bitmap bitmap) {
        // Byte count of the pixel data, so maxSize is a byte budget rather than an entry count.
        return bitmap.getByteCount();
    }
}
