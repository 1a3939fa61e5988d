package com.bx.wuliu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bx.wuliu.activity.BaseActivity;
import com.bx.wuliu.util.WuliuApplication;

/**
 * Fragment 基类：inflaterView 给出布局，视图建好后依次 initData、initWidget；
 * 页面第一次对用户可见时（ViewPager 里翻到它）才调 lazyInitData 加载数据。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public WuliuApplication app;
    private boolean viewCreated;
    private boolean dataLoaded;

    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    /**
     * 页面可见后加载数据，每次建好视图只调一次
     */
    protected abstract void lazyInitData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (WuliuApplication) getActivity().getApplication();
        return inflaterView(inflater, container, savedInstanceState);
    }

    /**
     * 子类在 onCreateView 里绑定控件之后才会走到这里，initWidget 可以用绑定的控件
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initWidget(view);
        viewCreated = true;
        tryLazyInitData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInitData();
    }

    private void tryLazyInitData() {
        if (viewCreated && !dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataLoaded = false;
    }

    protected void initData() {
    }

    protected void initWidget(View parentView) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    protected void widgetClick(View v) {
    }

    public void showMessage(String content) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showMessage(content);
        }
    }
}
