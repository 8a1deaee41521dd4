/*
 * Keeps navigation inside the WebView only for the configured start URL, or that URL followed by
 * "?chk=1". Every other link opens NewActivity with the channel URI and mode 2.
 */
package com.evritro.jxy.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evritro.jxy.main.NewActivity;

public class ADWebClient extends WebViewClient {

    Context mContext;
    public ADWebClient(Context context){
        mContext = context;
    }

    String mChannelUri = "";
    public void setChannelUri(String channelUri){
        mChannelUri = channelUri;
    }

    public String mStartUrl;
    public void setStartUrl(String startUrl){
        mStartUrl = startUrl;
    }

    /**
     * Returning true always consumes the navigation, including for the start URL, which is
     * reloaded explicitly through loadUrl.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Log.i("devlog","start url: "+ mStartUrl + "  url: " + url);
        if(url.equals(mStartUrl) || url.equals(mStartUrl + "?chk=1")){
            view.loadUrl(url);
        }else {
            NewActivity.start(mContext,mChannelUri,url,2);
        }
        return true;
    }
}
