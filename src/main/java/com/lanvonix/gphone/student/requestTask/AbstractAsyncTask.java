package com.lanvonix.gphone.student.requestTask;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.lanvonix.basecore.bean.LanvonixDataHull;

/**
 * A request that start() runs off the main thread when there is a network, then hands its
 * hull to exactly one of the result methods on the main thread.
 */
public abstract class AbstractAsyncTask<T> {
    protected Context context;

    public AbstractAsyncTask(Context context) {
        this.context = context;
    }

    public abstract LanvonixDataHull<T> doInBackground();

    public abstract void onPostExecute(int updateId, T data);

    public abstract void netNull();

    public abstract void netErr(int updateId, String errorMsg);

    public abstract void dataNull(int updateId, String errorMsg);

    public void start() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            netNull();
            return;
        }
        new AsyncTask<Void, Void, LanvonixDataHull<T>>() {
            @Override
            protected LanvonixDataHull<T> doInBackground(Void... params) {
                return AbstractAsyncTask.this.doInBackground();
            }

            @Override
            protected void onPostExecute(LanvonixDataHull<T> hull) {
                if (hull.getDataType() == LanvonixDataHull.NET_ERROR) {
                    netErr(hull.getUpdateId(), hull.getMessage());
                } else if (hull.getDataType() == LanvonixDataHull.DATA_NULL) {
                    dataNull(hull.getUpdateId(), hull.getMessage());
                } else {
                    AbstractAsyncTask.this.onPostExecute(hull.getUpdateId(), hull.getDataEntity());
                }
            }
        }.execute();
    }
}
