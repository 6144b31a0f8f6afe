/*
 * Supplies the pages of an image gallery pager, one page per CarImageVO. Each page shows the
 * image, loaded by path through the application's shared image loader, with its name below. Pages
 * are inflated anew on each instantiateItem, with no recycling. The page view is itself the key
 * object, which is why isViewFromObject compares by identity and destroyItem removes the object as
 * a view. Tapping an image opens BigmapActivity with the image path under the extra "url".
 */
package com.solmetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetix.MyApplication;
import com.solmetix.R;
import com.solmetix.activity.BigmapActivity;
import com.solmetix.model.CarImageVO;

import java.util.ArrayList;

/**
 * 图片翻页
 */

public class GalleryAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private ViewHoder viewHoder;
    private ArrayList<CarImageVO> mList;

    public GalleryAdapter(Context c, ArrayList<CarImageVO> list) {
        context = c;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; the page count follows its size.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View convertView = mInflater.inflate(R.layout.gallery_layout, null);
        viewHoder = new ViewHoder();
        viewHoder.image = (ImageView) convertView.findViewById(R.id.iv_image);
        viewHoder.name = (TextView) convertView.findViewById(R.id.tv_image_name);
        viewHoder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHoder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BigmapActivity.class);
                intent.putExtra("url", mList.get(position).getFILEPATH());
                context.startActivity(intent);
            }
        });
        MyApplication.getImageLoader().displayImage(mList.get(position).getFILEPATH(), viewHoder.image, MyApplication.getHead_options());
        viewHoder.name.setText(mList.get(position).getIMGNAME());
        // Detaches the view from any parent first, because addView throws if the child already has
        // one.
        ViewParent vp = convertView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(convertView);
        }
        container.addView(convertView);
        return convertView;
    }

    class ViewHoder {
        private ImageView image;
        private TextView name;
    }
}
