package com.selmetra.xiaoe.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager with one page per image URL. With no URLs it shows a single page
 * with the default picture, which does not report clicks.
 */
public class FlyBanner extends FrameLayout {

    private ViewPager mViewPager;
    private List<String> mImagesUrl = new ArrayList<>();
    private int mDefaultPic;
    private OnItemClickListener mOnItemClickListener;

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Drawable shown while an image loads, when it fails, and when there are no URLs; call it
     * before setImagesUrl.
     */
    public void setDefaultPic(int defaultPic) {
        this.mDefaultPic = defaultPic;
    }

    /**
     * Shows the images from the start. The list is copied, so the caller may clear and refill its
     * own list for the next refresh.
     */
    public void setImagesUrl(List<String> imagesUrl) {
        mImagesUrl = imagesUrl == null ? new ArrayList<String>() : new ArrayList<>(imagesUrl);
        // A new adapter rebuilds every page; PagerAdapter.notifyDataSetChanged would keep old pages.
        mViewPager.setAdapter(new BannerAdapter());
    }

    /**
     * The position given to the listener indexes the list passed to setImagesUrl.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void loadImage(ImageView iv, String url) {
        if (TextUtils.isEmpty(url)) {
            if (mDefaultPic != 0) {
                iv.setImageResource(mDefaultPic);
            }
            return;
        }
        RequestCreator request = Picasso.with(getContext()).load(url);
        // Picasso rejects a placeholder id of 0.
        if (mDefaultPic != 0) {
            request = request.placeholder(mDefaultPic).error(mDefaultPic);
        }
        request.into(iv);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImagesUrl.isEmpty() ? 1 : mImagesUrl.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImagesUrl.isEmpty()) {
                loadImage(iv, null);
            } else {
                loadImage(iv, mImagesUrl.get(position));
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
            }
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
