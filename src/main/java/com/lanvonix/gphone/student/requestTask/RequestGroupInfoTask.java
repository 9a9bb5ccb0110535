/*
 * Fetches one group's information in the background through the HTTP API, using a GroupInfoParser,
 * and reports the outcome to an optional callback. Parsed data goes to update; no network, a
 * network error or empty data goes to dataError with a numeric code.
 */
package com.lanvonix.gphone.student.requestTask;

import android.content.Context;

import com.lanvonix.basecore.bean.LanvonixDataHull;
import com.lanvonix.gphone.student.bean.GroupInfoBean;
import com.lanvonix.gphone.student.httpApi.LanvonixHttpApi;
import com.lanvonix.gphone.student.inter.AsyncCallBack;
import com.lanvonix.gphone.student.parser.GroupInfoParser;

public class RequestGroupInfoTask extends AbstractAsyncTask<GroupInfoBean> {
	private String groupId;
	private AsyncCallBack mAsyncCallBack;

	public RequestGroupInfoTask(Context context, String groupId, AsyncCallBack callBack) {
		super(context);
		this.groupId = groupId;
		this.mAsyncCallBack = callBack;

	}

	@Override
	public LanvonixDataHull<GroupInfoBean> doInBackground() {
        return LanvonixHttpApi.requestGroupInfo(0, groupId, new GroupInfoParser());
	}

	@Override
	public void onPostExecute(int updateId, GroupInfoBean data) {
		// A null bean is reported with the same code 258 as dataNull, so the callback cannot tell
		// these two cases apart.
		if (data != null) {
			if (null != mAsyncCallBack) {
				mAsyncCallBack.update(data);
			}
		} else {
			if (null != mAsyncCallBack) {
				mAsyncCallBack.dataError(258, null);
			}
		}
	}

	@Override
	public void netNull() {
		if (null != mAsyncCallBack) {
			// No error message exists on this path, so null is passed as the message.
			mAsyncCallBack.dataError(256, null);
		}
	}

	@Override
	public void netErr(int updateId, String errorMsg) {
		if (null != mAsyncCallBack) {
			mAsyncCallBack.dataError(257, errorMsg);
		}
	}

	@Override
	public void dataNull(int updateId, String errorMsg) {
		if (null != mAsyncCallBack) {
			mAsyncCallBack.dataError(258, errorMsg);
		}
	}
}
