package com.fensavio.base.component;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Base fragment: inflates getLayoutResourceId(), then runs initView, initData, onViewCreatedFinish. */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity mContainerActivity;

    protected abstract int getLayoutResourceId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void onViewCreatedFinish();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mContainerActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        onViewCreatedFinish();
    }
}
