/*
 * A lazily created process-wide instance keeps its listeners in a copy-on-write list. Listeners
 * may add or remove themselves inside a callback, because the loop in progress runs over the list
 * as it stood when the loop began.
 */
package com.timeline.listenview;

import com.sylato.calvanix.bean.BitMapTimeData;
import com.dordenex.utils.LogHelper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each timeline record bitmap a device sends to every registered listener, in the order
 * they registered. A bitmap that arrives with no listener registered is dropped.
 */
public class GetTimelineBitMapCallback_Manager {

	/** Receives a record bitmap; the flag tells whether the request succeeded. */
	public interface GetTimelineBitMapInterface {
		void GetPushNoteStatecallback(BitMapTimeData bitMapTimeData, boolean isSuccess);
	}

	public static boolean isLog = true;
	private static GetTimelineBitMapCallback_Manager manager = null;
	private final CopyOnWriteArrayList<GetTimelineBitMapInterface> mCallbacks = new CopyOnWriteArrayList<GetTimelineBitMapInterface>();

	public static synchronized GetTimelineBitMapCallback_Manager getInstance() {
		if (manager == null) {
			manager = new GetTimelineBitMapCallback_Manager();
		}
		return manager;
	}

	/** A listener registered twice is called once. */
	public void addCallback(GetTimelineBitMapInterface callback) {
		if (callback != null) {
			mCallbacks.addIfAbsent(callback);
		}
	}

	public void removeCallback(GetTimelineBitMapInterface callback) {
		mCallbacks.remove(callback);
	}

	public void GetPushNoteStatecallback(BitMapTimeData bitMapTimeData, boolean isSuccess) {
		// bitMapTimeData must be non-null while isLog is on, since its fields are read for the
		// log.
		if (isLog) {
			LogHelper.d(getClass().getSimpleName(), "回调 GetPushNoteStatecallback uid = " + bitMapTimeData.mDevUid + ", bytes = " + bitMapTimeData.bytes);
		}
		// Listeners run on the caller's thread in registration order; one that throws stops the
		// listeners after it.
		for (GetTimelineBitMapInterface callback : mCallbacks) {
			callback.GetPushNoteStatecallback(bitMapTimeData, isSuccess);
		}
	}
}
