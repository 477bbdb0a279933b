// Stand-in for vivo's union SDK: the pay callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {

    void onVivoPayResult(String transNo, boolean success, String msg);
}
