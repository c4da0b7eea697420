/*
 * Stand-in for the store app com.farsitel.bazaar, which is another app on a real device. It
 * answers the referrer SDK's request (action com.farsitel.bazaar.referrer.request, extra
 * package_name) by broadcasting com.farsitel.bazaar.referrer.get to the asking app, with a
 * "response" Bundle whose "referrer" is the one this stand-in was given.
 */
package com.farsitel.bazaar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public final class ReferrerStore extends BroadcastReceiver {

    public static final String REQUEST_ACTION = "com.farsitel.bazaar.referrer.request";
    public static final String REPLY_ACTION = "com.farsitel.bazaar.referrer.get";

    private final String referrer;

    public ReferrerStore(String referrer) {
        this.referrer = referrer;
    }

    /** Starts answering requests sent through the given context. */
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(REQUEST_ACTION), Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent request) {
        Bundle response = new Bundle();
        response.putString("referrer", referrer);
        context.sendBroadcast(new Intent(REPLY_ACTION)
                .setPackage(request.getStringExtra("package_name"))
                .putExtra("response", response));
    }
}
