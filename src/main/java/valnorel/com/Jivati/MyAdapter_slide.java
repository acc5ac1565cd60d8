/*
 * Supplies a ViewPager with one stretched ImageView per drawable resource id in the list.
 * instantiateItem builds a page on demand and destroyItem removes it; the view itself serves as
 * the page key.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Banner slider pages: one ImageView per drawable id.
 */
public class MyAdapter_slide extends PagerAdapter {

    /**
     * The caller's list is kept as given, and getCount reads its current size.
     */
    private ArrayList<Integer> images;
    private Context context;

    public MyAdapter_slide(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(images.get(position));
        container.addView(image, 0);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because the key returned by instantiateItem is the view, a page matches only its own
        // view.
        return view.equals(object);
    }
}
