/*
 * Maps this module's one data-binding layout, activity_web_series_detail, to its generated binding
 * class. It checks that the inflated root view carries the expected layout tag, maps that tag back
 * to the layout id, and maps BR id 0 to "_all".
 */
package com.ralvotor.whitelabel;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvotor.whitelabel.databinding.ActivityWebSeriesDetailBindingImpl;

/**
 * What the data-binding compiler generates for this module: the binding class of each data-binding
 * layout, found by the root view's layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The tag that the root of activity_web_series_detail must carry. getDataBinder checks it and
     * getLayoutId maps it back.
     */
    private static final String TAG_ACTIVITY_WEB_SERIES_DETAIL = "layout/activity_web_series_detail_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gets null.
        if (layoutId != R.layout.activity_web_series_detail) return null;
        Object tag = view.getTag();
        // A matching layout whose root has a different tag, or no tag, fails loudly instead of
        // being bound.
        if (!TAG_ACTIVITY_WEB_SERIES_DETAIL.equals(tag))
            throw new IllegalArgumentException("The tag for activity_web_series_detail is invalid. Received: " + tag);
        return new ActivityWebSeriesDetailBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always returns null, so no layout is bound from an array of root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown tag gives 0.
        return TAG_ACTIVITY_WEB_SERIES_DETAIL.equals(tag) ? R.layout.activity_web_series_detail : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
