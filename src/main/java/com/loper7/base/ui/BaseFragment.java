/*
 * Base fragment that inflates its layout once and keeps the root in view across later onCreateView
 * calls. initData runs in onCreate. initView and initListener run only on the first inflation, so
 * view state and listeners survive a return from the back stack. onDestroy unbinds ButterKnife and
 * clears the cached view.
 */
package com.loper7.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.UIHelper;

/**
 *   Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected View view = null;

    protected Context context;

    protected BackHelper backHelper;

    protected Unbinder unbinder;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the host activity. onAttach has already run, so getActivity is set at this point.
        this.context = getActivity();
        backHelper = new BackHelper(this);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view means this same instance inflated it earlier. It is reused instead of
        // inflated and bound again.
        if (view == null) {
            view = inflater.inflate(getLayout(), container, false);

            // The minimum size is the full display size in pixels, so the root is at least as
            // large as the screen.
            view.setMinimumHeight(((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight());
            view.setMinimumWidth(((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());

            unbinder =  ButterKnife.bind(this, view);

            initView();
            initListener();
        }else {
         /*
         缓存的view如果已经有parent，先从该parent中移除view，再返回该view。
         */
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // Detaches only the cached view from its old parent so it can be returned as the
                // fragment's view.
                parent.removeView(view);
            }
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran. The catch absorbs the resulting exception.
        try {
            unbinder.unbind();
        }catch (Exception ignore){
        }
        // Clearing the cache means a view created after destroy is inflated and bound from
        // scratch.
        view = null;
    }

    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    public void showMessage(String message) {
        UIHelper.makeToast(getContext(), message).show();
    }

    public void showSuccessMessage(String message) {
        UIHelper.makeToast(getContext(), message).showSuccess();
    }

    public void showErrorMessage(String message) {
        UIHelper.makeToast(getContext(), message).showError();
    }

    public void showWarningMessage(String message) {
        UIHelper.makeToast(getContext(), message).showWarning();
    }

}
