/*
 * Pairing outcomes: success and already-exists carry the device, while timeout and invalid carry
 * nothing.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.MatchCodeDevice;

public interface MatchCodeInterface {
    void push_MatchcodeSuccess(MatchCodeDevice mMatchCodeDevice);
    void push_MatchcodeTimeout();
    void push_MatchcodeExist(MatchCodeDevice mMatchCodeDevice);
    void push_MatchcodeInvalid();
}
