// Stand-in for cn.bingoogolapple:bga-banner (not served here): only the members this app calls.
package cn.bingoogolapple.bgabanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable pager of images. As a guide, setEnterSkipViewIdAndDelegate names an "enter" view
 * (shown only on the last page) and a "skip" view (shown on the other pages) found in the same
 * window; tapping either calls the GuideDelegate.
 */
public class BGABanner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();
    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private int enterViewId;
    private int skipViewId;
    private GuideDelegate guideDelegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews();
            }
        });
        // Only the pager is added here, so this stub shows no indicator points and never turns
        // pages by itself, unlike the library's BGABanner, which can draw page indicators and
        // auto-play its pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One page per drawable resource, each an ImageView with scaleType. localImageSize is an
     * optional decoding size hint; this stand-in takes none (the app passes null).
     */
    public void setData(Object localImageSize, ImageView.ScaleType scaleType, int... resIds) {
        pages.clear();
        if (resIds != null) {
            for (int resId : resIds) {
                // localImageSize plays no part here, so each ImageView loads its drawable at full
                // size with setImageResource, while the library uses that argument to decode local
                // images at a reduced size.
                ImageView image = new ImageView(getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (scaleType != null) image.setScaleType(scaleType);
                image.setImageResource(resId);
                pages.add(image);
            }
        }
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updateGuideViews();
    }

    /**
     * enterViewId and skipViewId are ids of views in the same window (0 for none).
     */
    public void setEnterSkipViewIdAndDelegate(int enterViewId, int skipViewId, GuideDelegate delegate) {
        this.enterViewId = enterViewId;
        this.skipViewId = skipViewId;
        this.guideDelegate = delegate;
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideDelegate != null) guideDelegate.onClickEnterOrSkip();
            }
        };
        View enter = findGuideView(enterViewId);
        if (enter != null) enter.setOnClickListener(click);
        View skip = findGuideView(skipViewId);
        if (skip != null) skip.setOnClickListener(click);
        updateGuideViews();
    }

    private View findGuideView(int id) {
        if (id == 0) return null;
        View view = getRootView().findViewById(id);
        if (view == null) {
            Context context = getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) view = ((Activity) context).findViewById(id);
        }
        return view;
    }

    private void updateGuideViews() {
        boolean last = pages.isEmpty() || viewPager.getCurrentItem() >= pages.size() - 1;
        View enter = findGuideView(enterViewId);
        if (enter != null) enter.setVisibility(last && !pages.isEmpty() ? VISIBLE : GONE);
        View skip = findGuideView(skipViewId);
        if (skip != null) skip.setVisibility(last ? GONE : VISIBLE);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
