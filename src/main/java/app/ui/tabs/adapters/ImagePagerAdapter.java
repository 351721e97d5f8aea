/*
 * Pages through a list of image URLs, inflating one pager_item view per page and loading its URL
 * into that page's ImageView, with the page view itself used as the key the pager tracks.
 */
package app.ui.tabs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.bitmap.loader.ImageLoader;

import com.solratia.luckyblockmcpe.R;

import java.util.List;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public List<String> imageUrls;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Number of pages
    @Override
    public int getCount() {
        return imageUrls.size();
    }

    // Whether the page view belongs to the given key object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated page as its key.
        return view == object;
    }

    // Creates the page at the given position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so the page root comes back rather than the container; it is added
        // once, below.
        View itemView = inflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        ImageLoader.get()
                .load(imageUrls.get(position))
                .into(imageView, null);

        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(itemView);

        return itemView;
    }

    // Removes the page at the given position
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
