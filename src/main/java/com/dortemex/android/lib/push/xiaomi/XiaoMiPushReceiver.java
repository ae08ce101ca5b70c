/*
 * Receives Xiaomi push SDK callbacks and forwards each one to PushMessageRepeater. The three
 * message callbacks build one parameter map: they parse the message content as a query string,
 * then lay the SDK's extra map over it. Registration results cache the token on success and report
 * a status code. Other command results are mapped to numeric action codes before they are
 * forwarded. Each callback is wrapped in matching AppMethodBeat.i/o calls that carry the same
 * number.
 */
package com.dortemex.android.lib.push.xiaomi;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.dortemex.android.lib.push.core.PushMessageRepeater;
import com.dortemex.android.lib.push.core.cache.PushCache;
import com.dortemex.android.lib.push.core.log.LogPush;
import com.dortemex.android.lib.push.core.util.StringUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaoMiPushReceiver extends PushMessageReceiver {

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		AppMethodBeat.i(14602);
		LogPush.i("onReceivePassThroughMessage() called with: context = [" + context + "], message = [" + message
				+ "]");
		// A null parse result is replaced by an empty map, so the putAll below always has a
		// target.
		Map<String, String> stringQueryToMap = StringUtil.stringQueryToMap(message.getContent());
		if (null == stringQueryToMap) {
			stringQueryToMap = new HashMap<>();
		}

		Map<String, String> extra = message.getExtra();

		if (null != extra && extra.size() > 0) {
			// Under the Map contract, extra entries overwrite parsed entries that share a key, so
			// extra values win on a collision.
			stringQueryToMap.putAll(extra);
		}
		PushMessageRepeater.transmitMessage(context, message.getNotifyId(), message.getTitle(),
				message.getContent(), stringQueryToMap);
		AppMethodBeat.o(14602);
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		AppMethodBeat.i(14613);
		LogPush.i("onNotificationMessageClicked() called with: context = [" + context + "], message = [" + message
				+ "]");
		// Builds the same merged map as the pass-through callback; only the repeater method
		// differs.
		Map<String, String> stringQueryToMap = StringUtil.stringQueryToMap(message.getContent());
		if (null == stringQueryToMap) {
			stringQueryToMap = new HashMap<>();
		}

		Map<String, String> extra = message.getExtra();

		if (null != extra && extra.size() > 0) {
			stringQueryToMap.putAll(extra);
		}
		PushMessageRepeater.transmitNotificationClick(context, message.getNotifyId(), message.getTitle(),
				message.getContent(), stringQueryToMap);
		AppMethodBeat.o(14613);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		AppMethodBeat.i(14641);
		LogPush.i("onNotificationMessageArrived() called with: context = [" + context + "], message = [" + message
				+ "]");
		// Builds the same merged map again, this time for the notification-arrived path.
		Map<String, String> stringQueryToMap = StringUtil.stringQueryToMap(message.getContent());
		if (null == stringQueryToMap) {
			stringQueryToMap = new HashMap<>();
		}

		Map<String, String> extra = message.getExtra();

		if (null != extra && extra.size() > 0) {
			stringQueryToMap.putAll(extra);
		}
		PushMessageRepeater.transmitNotification(context, message.getNotifyId(), message.getTitle(),
				message.getContent(), stringQueryToMap);
		AppMethodBeat.o(14641);
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		AppMethodBeat.i(14655);
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// The token stays null when the SDK supplies no arguments, and it is forwarded as null in
		// that case.
		String token = null;
		if ((arguments != null) && (arguments.size() > 0)) {
			token = arguments.get(0);
		}
		boolean isSuccess = false;
		// Success needs both the "register" command and a result code of 0; anything else reports
		// 400.
		isSuccess = "register".equals(command) && message.getResultCode() == 0L;

		if (isSuccess) {
			// 缓存token
			PushCache.putToken(context, token);
		}

		// The SDK's reason string is passed on whether or not registration succeeded.
		PushMessageRepeater.transmitCommandResult(context, 2021, isSuccess ? 200 : 400, token, null,
				message.getReason());
		LogPush.i("XiaoMI token:  " + token);
		AppMethodBeat.o(14655);
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		AppMethodBeat.i(14663);
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Only the first command argument is kept, and it is null when the list is missing or
		// empty.
		String cmdArg = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;

		// 未列出的命令不转发
		int pushAction = -1;
		if ("register".equals(command)) {
			// Register stays -1, so its result is forwarded only from onReceiveRegisterResult.
			pushAction = -1;
		} else if ("set-alias".equals(command)) {
			pushAction = 2025;
		} else if ("unset-alias".equals(command)) {
			pushAction = 2026;
		} else if ("subscribe-topic".equals(command)) {
			pushAction = 2023;
		} else if ("unsubscibe-topic".equals(command)) {
			pushAction = 2024;
		} else if ("set-account".equals(command)) {
			pushAction = 2024;
		} else if ("unset-account".equals(command)) {
			pushAction = 2024;
		}

		if (pushAction != -1) {
			// cmdArg fills both argument slots, and a result code of 0 maps to 200, anything else
			// to 400.
			PushMessageRepeater.transmitCommandResult(context, pushAction, message.getResultCode() == 0L ? 200 : 400, cmdArg, cmdArg, message.getReason());
		}
		// Every command is logged, including those left at -1 that were not forwarded.
		LogPush.i("onCommandResult is called. " + message.toString() + " reason:" + message.getReason());

		AppMethodBeat.o(14663);
	}
}
