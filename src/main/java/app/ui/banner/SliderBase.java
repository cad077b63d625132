package app.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager of slides whose views come from a SliderProvider.
 */
public class SliderBase extends ViewPager {

    public interface SliderProvider {
        View getView(Context context, int position, View convertView);

        int getCount();
    }

    public SliderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderProvider(final SliderProvider provider) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return provider.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = provider.getView(container.getContext(), position, null);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
