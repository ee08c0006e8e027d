package com.garreza.perfectlookz.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory bitmap cache for Volley's image loader, sized in kilobytes to an eighth of the heap.
 */
public class ImgBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public ImgBitmapCache() {
        // The capacity is in kilobytes. A 256 MB max heap gives 262144 KB / 8 = 32768 KB.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // This must use the same KB unit as the capacity. A bitmap under 1 KB counts as 0 and
        // never pushes anything out.
        return bitmap.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
