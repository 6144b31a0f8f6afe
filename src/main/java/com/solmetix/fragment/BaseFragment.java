/*
 * Fixes the order in which subclasses build their screen: onCreateView gets the root view from
 * getMyView, then calls initView, then initEvent. Listeners set in initEvent can therefore use
 * fields found in initView, and every subclass also receives clicks as a View.OnClickListener.
 */
package com.solmetix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getMyView(inflater, container, savedInstanceState);
        initView(view);
        initEvent();
        return view;
    }


    public abstract View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);


    public abstract void initEvent();


}
