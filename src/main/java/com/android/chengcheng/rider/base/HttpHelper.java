package com.android.chengcheng.rider.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Shared by BaseActivity and BaseFragment: post(), a form POST whose reply envelope
 * {"code":..,"msg":"..","data":..} becomes (responseCode, returnStr) on the main thread, and the
 * progress dialog.
 */
public final class HttpHelper {
    public static final int CODE_SUCCESS = 900;// code 1
    static final int CODE_FAIL = 901;// any other code, returnStr = msg
    static final int CODE_NET_ERROR = 902;// no usable reply
    static final String NET_ERROR = "网络异常，请稍后重试";
    static final String DEFAULT_LOADING = "加载中...";

    interface CallBack {
        void onResult(int requestId, int responseCode, String returnStr);
    }

    // One client for every screen; each request has its own handler, so several may be in flight.
    private static final AsyncHttpClient sClient = new AsyncHttpClient();

    private HttpHelper() {
    }

    // Must be called on the main thread: the handler delivers on the looper it is created on.
    static void post(final int requestId, String url, Map<String, String> params, final CallBack callBack) {
        RequestParams requestParams = new RequestParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.put(entry.getKey(), entry.getValue());
            }
        }
        sClient.post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String body = responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8);
                JSONObject obj;
                try {
                    obj = new JSONObject(body);
                } catch (Exception e) {
                    callBack.onResult(requestId, CODE_NET_ERROR, NET_ERROR);
                    return;
                }
                if (obj.optInt("code", -1) == 1) {
                    Object data = obj.opt("data");
                    callBack.onResult(requestId, CODE_SUCCESS, data == null || data == JSONObject.NULL ? "" : data.toString());
                } else {
                    callBack.onResult(requestId, CODE_FAIL, obj.isNull("msg") ? "" : obj.optString("msg"));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callBack.onResult(requestId, CODE_NET_ERROR, NET_ERROR);
            }
        });
    }

    static ProgressDialog showProgressDialog(Context context, ProgressDialog dialog, String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(TextUtils.isEmpty(msg) ? DEFAULT_LOADING : msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void cancelProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
