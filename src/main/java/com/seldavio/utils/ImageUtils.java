package com.seldavio.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.seldafen.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;

/**
 * Image loading on Universal Image Loader. initImageLoader must run once (BaseApplication does it)
 * before any display call. Every load is cached in memory and on disk; a default resource, where
 * given, shows while loading, for an empty url and on failure.
 */
public final class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private static RoundedDisplay sRoundedDisplay;

    private ImageUtils() {
        // OOPS, static use only
    }

    public static void initImageLoader(Context context) {
        // The application context keeps the shared loader from holding an activity. NORM_PRIORITY
        // - 2 is priority 3, below the UI thread. LIFO loads the newest requests first, so rows
        // just scrolled into view come before ones already scrolled past. One size per url is kept
        // in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(DISK_CACHE_SIZE)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(buildOptions(0, null))
                .build();
        ImageLoader.getInstance().init(config);
        Logger.d(TAG, "image loader initialized");
    }

    /**
     * Square image with a default resource.
     */
    public static void setImage(String url, ImageView imageView, int defaultResId) {
        ImageLoader.getInstance().displayImage(url, imageView, buildOptions(defaultResId, null));
    }

    /**
     * Square avatar with a default resource; loads the same way as setImage.
     */
    public static void setAvatar(String url, ImageView imageView, int defaultResId) {
        setImage(url, imageView, defaultResId);
    }

    /**
     * Square image with no default: the view keeps nothing for an empty url.
     */
    public static void setHospitalImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, buildOptions(0, null));
    }

    /**
     * Avatar with the default corner radius and no default resource.
     */
    public static void setHisAvatar(String url, ImageView imageView) {
        // The radius is worked out on each call from the view's own context.
        int radius = CommonConstantDef.getDefaultRoundPix(imageView.getContext());
        ImageLoader.getInstance().displayImage(url, imageView,
                buildOptions(0, new RoundedBitmapDisplayer(radius)));
    }

    /**
     * Avatar with the default corner radius (10 dp) and a default resource.
     */
    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId) {
        setRoundAvatar(url, imageView, defaultResId, CommonConstantDef.getDefaultRoundPix(imageView.getContext()));
    }

    /**
     * Avatar with corners of the given radius in pixels (half the view size makes a circle) and
     * a default resource.
     */
    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId, int roundPix) {
        ImageLoader.getInstance().displayImage(url, imageView,
                buildOptions(defaultResId, new RoundedBitmapDisplayer(roundPix)));
    }

    /**
     * One shared display for rounded list images.
     */
    public static synchronized RoundedDisplay getRoundedDisplay() {
        // Synchronized so that two threads calling at once cannot build two instances.
        if (sRoundedDisplay == null) {
            sRoundedDisplay = new RoundedDisplay();
        }
        return sRoundedDisplay;
    }

    /**
     * @param defaultResId 0 for none
     * @param displayer    null for the plain displayer
     */
    private static DisplayImageOptions buildOptions(int defaultResId, BitmapDisplayer displayer) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
        // 0 is never a valid resource id, so it marks no default; the view then shows nothing
        // while loading, for an empty url or on failure.
        if (defaultResId != 0) {
            builder.showImageOnLoading(defaultResId)
                    .showImageForEmptyUri(defaultResId)
                    .showImageOnFail(defaultResId);
        }
        // With no displayer the library's default one is used.
        if (displayer != null) {
            builder.displayer(displayer);
        }
        return builder.build();
    }

    /**
     * Displays images with the default corner radius. The options are built on first use, from
     * the first view's context, and then reused.
     */
    public static final class RoundedDisplay {
        private DisplayImageOptions mImageOptions;

        private DisplayImageOptions mGroupOptions;

        private RoundedDisplay() {
        }

        public void setImage(String url, ImageView imageView) {
            setImage(url, imageView, null);
        }

        /**
         * @param listener may be null
         */
        public void setImage(String url, ImageView imageView, ImageLoadingListener listener) {
            if (mImageOptions == null) {
                mImageOptions = buildOptions(0, roundedDisplayer(imageView.getContext()));
            }
            ImageLoader.getInstance().displayImage(url, imageView, mImageOptions, listener);
        }

        /**
         * Group avatar; the default group avatar shows while loading and on failure.
         */
        public void setGroupImage(String url, ImageView imageView) {
            if (mGroupOptions == null) {
                // Also shown for an empty url, since buildOptions sets the default for loading,
                // empty url and failure alike.
                mGroupOptions = buildOptions(R.drawable.default_avatar_group, roundedDisplayer(imageView.getContext()));
            }
            ImageLoader.getInstance().displayImage(url, imageView, mGroupOptions);
        }

        private static BitmapDisplayer roundedDisplayer(Context context) {
            return new RoundedBitmapDisplayer(CommonConstantDef.getDefaultRoundPix(context));
        }
    }
}
