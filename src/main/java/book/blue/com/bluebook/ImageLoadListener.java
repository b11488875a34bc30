package book.blue.com.bluebook;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks return false and do nothing with the resource or the exception.
 */
class ImageLoadListener implements c.a.a.g.d_2<Drawable> {
    final WebActivity activity;
    ImageLoadListener(WebActivity webActivity) { this.activity = webActivity; }
    @Override
    public boolean a(Drawable resource, Object model, c.a.a.g.a.h<Drawable> target, c.a.a.c.a_2 dataSource, boolean isFirstResource) { return false; }
    @Override
    public boolean a(c.a.a.c.b.z exception, Object model, c.a.a.g.a.h<Drawable> target, boolean isFirstResource) { return false; }
}
