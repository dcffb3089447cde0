// Stand-in for the Heytap (OPPO) push SDK's register callback, not served here.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
