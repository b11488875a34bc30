/*
 * Glide request listener for WebActivity image loads that watches the outcome without changing it.
 */
package book.blue.com.bluebook;

import android.graphics.drawable.Drawable;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final WebActivity activity;
    ImageLoadListener(WebActivity webActivity) { this.activity = webActivity; }
    /**
     * Returning false leaves the event unconsumed, so Glide still puts the drawable into the
     * target.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) { return false; }
    /**
     * Returning false here lets Glide carry on with its usual failure handling on the target.
     */
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) { return false; }
}
