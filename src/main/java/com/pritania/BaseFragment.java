package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Views are bound before initLayout so it can use the bound fields; it runs once per view.
        unbinder = ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated bindings throw on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    protected void toLinkPageNormal(Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        startActivity(intent);
    }
}
