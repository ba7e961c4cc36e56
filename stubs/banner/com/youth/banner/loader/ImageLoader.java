package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for banner 1.x's ImageLoader, which no registry here serves: only the member that
 * GlideImageLoader overrides. A banner hands each of its images' paths to displayImage.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
