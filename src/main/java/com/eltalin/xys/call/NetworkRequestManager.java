/*
 * Lazily created singleton that owns one Volley RequestQueue and funnels string, form, object,
 * upload and image requests into it. Success responses go to caller listeners, object results are
 * relayed through ResultForwardListener or ResultRelayListener, and failures fall back to the
 * shared ErrorListener unless the caller passes one. A few fixed calls report activity and fetch
 * the server time, with their results handled by small callback classes.
 */
package com.eltalin.xys.call;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.eltalin.xys.controller.CustomeApplication;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.notify.NetworkConfig;
import com.eltalin.xys.util.NetworkUtil;
import com.eltalin.xys.util.ToastUtil;
import com.google.gson.Gson;

import app.image.ApiRequest;
import app.image.ApiStringRequest;
import app.image.FileUploadRequest;
import app.image.ObjectRequest;

import java.io.File;

import org.litepal.util.LogUtil;

public class NetworkRequestManager {

    private static NetworkRequestManager instance;
    private RequestQueue requestQueue;

    private Response.ErrorListener errorListener;

    private NetworkRequestManager(Context context) {
        // The queue is tied to the application context rather than to the caller's context.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        errorListener = new ErrorListener();
    }

    public static NetworkRequestManager getInstance() {
        if (instance == null) {
            instance = new NetworkRequestManager(CustomeApplication.getContext());
        }
        return instance;
    }

    public void requestString(String url, Response.Listener<String> listener) {
        // The three-argument StringRequest issues a GET, and failures go to the shared error
        // listener.
        StringRequest request = new StringRequest(url, listener, errorListener);
        requestQueue.add(request);
    }

    public void request(ApiRequest arequest, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String url = arequest.getUrl();
        // A null URL drops the request silently: neither listener is ever called.
        if (url != null) {
            ApiStringRequest request = new ApiStringRequest(arequest.getParams(), 1, url, listener, errorListener);
            requestQueue.add(request);
        }
    }

    public void request(ApiRequest arequest, Response.Listener<String> listener) {
        request(arequest, listener, errorListener);
    }

    public <T> void requestObject(ApiRequest arequest, Class<T> cls, final ResultCallback<T> resultCallback) {
        String url = arequest.getUrl();
        if (url != null) {
            // Success goes through ResultForwardListener, which toasts on a null or empty result
            // but still passes it on to resultCallback.
            ObjectRequest<T> request = new ObjectRequest<>(1, arequest.getParams(), url, cls, new ResultForwardListener(this, resultCallback), errorListener);
            requestQueue.add(request);
        }
    }

    public <T> void requestObject(ApiRequest arequest, Class<T> cls, ResultCallback<T> cb, Response.ErrorListener errorListener) {
        String url = arequest.getUrl();
        if (url != null) {
            ObjectRequest<T> request = new ObjectRequest<>(1, arequest.getParams(), url, cls, new ResultRelayListener(this, cb), errorListener);
            requestQueue.add(request);
        }
    }

    public void upload(ApiRequest arequest, String formKey, File file, Response.Listener<String> listener) {
        // The file is sent under formKey together with the request's params; errors go to the
        // shared listener.
        FileUploadRequest request = new FileUploadRequest(arequest.getUrl(), errorListener, listener, formKey, file, arequest.getParams());
        requestQueue.add(request);
    }

    public void loadImage(String url, ImageView target, int loadingResId, int resId) {
        // A new Volley ImageLoader is built per call, but its image cache is the shared
        // app.image.ImageLoader instance.
        ImageLoader loader = new ImageLoader(requestQueue, app.image.ImageLoader.getInstance());
        // loadingResId is shown while loading and resId if the load fails; with a null URL the
        // view is left untouched.
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(target, loadingResId, resId);
        if (url != null) {
            loader.get(url, imageListener);
        }
    }

    public void uploadLastTime() {
        // The result is parsed into StatusResult and passed to UploadTimeCallback, which ignores
        // it.
        requestObject(new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_uploadLastTime"), StatusResult.class, new UploadTimeCallback(this));
    }

    public void requestServerTime() {
        StringRequest jsonRequest = new StringRequest(Request.Method.GET,
                NetworkConfig.getInstance().getServerUrl() + "/211/interface/interface.php?uqgocjdd=HQILEYc",
                new ServerTimeListener(this), errorListener);
        requestQueue.add(jsonRequest);
    }

    public void uploadStatus() {
        // Same action as uploadLastTime plus data set to "3"; UploadStatusCallback discards the
        // result.
        requestObject(new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("data", "3")
                .put("action", "xys_uploadLastTime"), StatusResult.class,
                new UploadStatusCallback(this));
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Subclasses get the raw response parsed by Gson into type and receive it in onParsed; as an
     * inner class each instance holds its manager.
     */
    public abstract class JsonResponseListener<T> implements Response.Listener<String> {

        private Class<T> type;

        public JsonResponseListener(Class<T> type) {
            this.type = type;
        }

        public abstract void onParsed(T result);

        @Override
        public void onResponse(String result) {
            onParsed(new Gson().fromJson(result, type));
        }
    }

    class ErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A disconnected device gets a fixed offline toast; otherwise the Volley error message
            // is toasted, and a non-null error's message is also logged.
            if (!NetworkUtil.isNetworkAvailable(CustomeApplication.getContext())) {
                ToastUtil.showToast("你的网络已经断开");
            } else {
                ToastUtil.showToast(error.getMessage());
            }
            if (error != null) {
                LogUtil.e(error.getMessage());
            }
        }
    }

}
