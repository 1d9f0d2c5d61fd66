/*
 * Feeds a ViewPager with one page per drawable resource id in the given array. Each page inflates
 * pager_item and loads its image with Picasso. The page view itself is the key the pager tracks,
 * so destroyItem removes exactly the view that instantiateItem added.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cylanex.R;
import com.squareup.picasso.Picasso;

public class PicturePreViewAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int[] mImageResources;

    public PicturePreViewAdapter(Context context, int[] images) {
        this.mContext = context;
        mImageResources = new int[images.length];
        // The caller's array replaces the one just allocated, so later changes by the caller show
        // here.
        mImageResources = images;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mImageResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.ivPagerItem);

        // The value is loaded as a drawable resource id, not a URL.
        Picasso.with(mContext).load(mImageResources[position]).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires pager_item's root view to be a FrameLayout.
        container.removeView((FrameLayout) object);
    }
}
