/*
 * Holds the service passed at construction in a final field and returns that same instance, so one
 * binder always leads to one service object.
 */
package com.calvanix.callback;

import android.os.Binder;

/**
 * Returned by BridgeService.onBind; a client bound in the same process reaches the service
 * through it.
 */
public class ControllerBinder extends Binder {
	private final BridgeService bridgeService;

	public ControllerBinder(BridgeService bridgeService) {
		this.bridgeService = bridgeService;
	}

	public BridgeService getBridgeService() {
		return bridgeService;
	}
}
