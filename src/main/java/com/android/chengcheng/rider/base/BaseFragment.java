/*
 * Gives each fragment screen the same request, toast and progress-dialog plumbing that
 * BaseActivity has, all built on HttpHelper. A request sent with post comes back through
 * httpCallBack, whose base version only closes the dialog, so overrides should call super.
 * showProgressDialog creates the dialog on first use and reuses it on later calls, and
 * onDestroyView drops it so that a re-created view starts fresh.
 */
package com.android.chengcheng.rider.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.chengcheng.rider.R;
import com.palmble.baseframe.view.BaseTitle;

import java.util.Map;

/**
 * Base of the fragments: onCreateView returns initView's view (subclasses bind it after super
 * returns), then initData and initEvent run from onViewCreated. mBaseTitle is that view's
 * R.id.base_title, or null.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and not cleared by this class.
     */
    protected Context mContext;
    protected BaseTitle mBaseTitle;
    private ProgressDialog mProgressDialog;

    protected abstract View initView(LayoutInflater inflater);

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must return a non-null view, because the title lookup below dereferences it.
        View view = initView(inflater);
        View title = view.findViewById(R.id.base_title);
        mBaseTitle = title instanceof BaseTitle ? (BaseTitle) title : null;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    /**
     * Same as BaseActivity.post; the reply is dropped when this fragment's view is gone.
     */
    public void post(final int requestId, String url, Map<String, String> params) {
        HttpHelper.post(requestId, url, params, new HttpHelper.CallBack() {
            @Override
            public void onResult(int requestId, int responseCode, String returnStr) {
                // isAdded alone is not enough: between onDestroyView and detach the fragment is
                // still added but has no view to update.
                if (isAdded() && getView() != null) {
                    httpCallBack(requestId, responseCode, returnStr);
                }
            }
        });
    }

    public void httpCallBack(int requestId, int responseCode, String returnStr) {
        cancelProgressDialog();
    }

    public void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(String msg) {
        // A dialog needs a live activity window, so nothing is shown before attach or while the
        // activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mProgressDialog = HttpHelper.showProgressDialog(getActivity(), mProgressDialog, msg);
        }
    }

    public void cancelProgressDialog() {
        HttpHelper.cancelProgressDialog(mProgressDialog);
    }

    @Override
    public void onDestroyView() {
        cancelProgressDialog();
        // Nulling it makes the next showProgressDialog build a new dialog for the current activity
        // instead of reusing the old one.
        mProgressDialog = null;
        super.onDestroyView();
    }
}
