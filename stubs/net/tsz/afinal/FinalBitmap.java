/*
 * Small replacement for afinal's FinalBitmap (the afinal library is not served by any registry):
 * only the members the app calls. Its caches are Universal Image Loader's, which does the app's
 * image loading: a bitmap of a URL is looked up in UIL's memory cache, then in its disk cache.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

public class FinalBitmap {
    private FinalBitmap() {
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    /** The cached bitmap of the URL, or null when it was never loaded (or no loader runs). */
    public Bitmap getBitmapFromCache(String url) {
        ImageLoader loader = ImageLoader.getInstance();
        if (url == null || !loader.isInited()) {
            return null;
        }
        List<Bitmap> inMemory = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
        if (!inMemory.isEmpty()) {
            return inMemory.get(0);
        }
        File onDisk = DiskCacheUtils.findInCache(url, loader.getDiskCache());
        return onDisk == null ? null : BitmapFactory.decodeFile(onDisk.getAbsolutePath());
    }
}
