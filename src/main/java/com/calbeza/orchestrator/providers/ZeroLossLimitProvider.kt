/*
 * Asks the zero-loss-limit feed whether a zero loss limit is set and reports the answer through a
 * caller-supplied receiver. checkForZeroLossLimit wraps that receiver in
 * ZeroLossLimitResultReceiver before sending the request. When a success code arrives with a
 * ResultResponse whose result is true, the wrapper creates the zero-loss-limit dialog event. It
 * then completes with false, and any other reply completes with true.
 */
package com.calbeza.orchestrator.providers

import android.os.Bundle
import android.os.Parcelable
import com.calbeza.component.interfaces.CompletionReceiver
import com.calbeza.component.interfaces.ResultReceiverWithSuccess
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.orchestrator.feeds.ResultResponse
import com.calbeza.orchestrator.feeds.ZeroLossLimitSetFeed as ZeroLossLimitFeed
import dialogs.DialogTags

class ZeroLossLimitProvider : UIEventProvider() {

	fun checkForZeroLossLimit(resultReceiverWithSuccess: ResultReceiverWithSuccess) {
		ZeroLossLimitFeed.sendRequestMessage(ZeroLossLimitResultReceiver(resultReceiverWithSuccess))
	}

	override fun handleIncomingEvents() {
		// No incoming UI events are handled by this provider
	}

	override fun isShutdownRequired(): Boolean {
		return true
	}

	class ZeroLossLimitResultReceiver(private val resultReceiverWithSuccess: ResultReceiverWithSuccess) :
		CompletionReceiver() {

		override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
			var hasZeroLossLimit = false
			// Both a success code and a non-null bundle are required. Otherwise the flag stays
			// false.
			if (ResultReceiverWithSuccess.SuccessResult.getByValue(resultCode) == ResultReceiverWithSuccess.SuccessResult.TRUE && resultData != null) {
				// as? yields null for a missing or different parcelable, which then counts as no
				// limit.
				val response = resultData.getParcelable<Parcelable>("DataObject") as? ResultResponse
				if (response?.result == true) {
					ChildSupportDialogEvents(
						UIEventMessageType.SHOW_ZERO_LOSS_LIMIT_DIALOG,
						DialogModelProvider.create(DialogTags.TAG)
					)
					hasZeroLossLimit = true
				}
			}
			// The argument is inverted: a found limit gives onComplete(false), while a failure
			// code, empty bundle or false result gives onComplete(true).
			resultReceiverWithSuccess.onComplete(!hasZeroLossLimit)
		}
	}
}
