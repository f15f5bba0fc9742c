/*
 * Stand-in for the WeChat SDK: WXAPIFactory and the IWXAPI it makes. There is no WeChat here:
 * - sendReq(PayReq) ends unpaid: as WeChat does when the user backs out of paying, it opens the
 *   app's <package>.wxapi.WXPayEntryActivity, whose handleIntent then reports a PayResp with
 *   errCode ERR_USER_CANCEL (-2). No money moves.
 * - other requests (share, sign-in) are refused: sendReq returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	static final String EXTRA_COMMAND = "_wxapi_command_type";
	static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
	static final String EXTRA_ERRSTR = "_wxapi_baseresp_errstr";
	static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	static final String EXTRA_PREPAYID = "_wxapi_payresp_prepayid";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInApi(context, appId);
	}

	private static class StandInApi implements IWXAPI {
		private final Context context;
		private String appId;

		StandInApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (req == null || req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
				return false;
			}
			PayReq pay = (PayReq) req;
			Intent back = new Intent();
			back.setComponent(new ComponentName(context.getPackageName(),
					context.getPackageName() + ".wxapi.WXPayEntryActivity"));
			back.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
			back.putExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_USER_CANCEL);
			back.putExtra(EXTRA_ERRSTR, "用户取消");
			back.putExtra(EXTRA_TRANSACTION, pay.transaction);
			back.putExtra(EXTRA_PREPAYID, pay.prepayId);
			if (!(context instanceof Activity)) {
				back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(back);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null
					|| intent.getIntExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_UNKNOWN) != ConstantsAPI.COMMAND_PAY_BY_WX) {
				return false;
			}
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_COMM);
			resp.errStr = intent.getStringExtra(EXTRA_ERRSTR);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			resp.prepayId = intent.getStringExtra(EXTRA_PREPAYID);
			handler.onResp(resp);
			return true;
		}
	}
}
