/*
 * Supplies pager pages, one per PagerObject, each an inflated grid whose cells come from an
 * AppListAdater over that page's app list with the shared cellHeight.
 */
package com.welrovan.myapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.welrovan.myapplication.model.PagerObject;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {

    Context context;
    List<PagerObject> pagerObjectList;
    int cellHeight;
    public  ViewPagerAdapter(Context context,List<PagerObject> pagerObjectList,int cellHeight){
        this.context=context;
        this.pagerObjectList=pagerObjectList;
        this.cellHeight=cellHeight;

    }
    @Override
    public int getCount() {
        return pagerObjectList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // matches a page to its view.
        return view==o;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.layout_viewpager_row,container,false);
        GridView gridView=layout.findViewById(R.id.appGridView);
        gridView.setAdapter(new AppListAdater(context,pagerObjectList.get(position).getAppObject(),cellHeight));
        container.addView(layout);
        return layout;
    }
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((View) object);
    }

}
