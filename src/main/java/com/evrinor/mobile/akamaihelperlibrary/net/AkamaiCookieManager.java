package com.evrinor.mobile.akamaihelperlibrary.net;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.evrinor.mobile.akamaihelperlibrary.AkamaiConstants;

/** Ends the identity service's session by expiring the cookies it set in the web view. */
public final class AkamaiCookieManager
{
    private static final AkamaiCookieManager INSTANCE = new AkamaiCookieManager();

    private AkamaiCookieManager()
    {
    }

    public static AkamaiCookieManager getInstance()
    {
        return INSTANCE;
    }

    public void clearAkamaiCookie(ValueCallback<Boolean> callback)
    {
        final CookieManager cookies = CookieManager.getInstance();
        final String url = AkamaiConstants.AKAMAI_BASE_URL.toString();
        final String current = cookies.getCookie(url);
        boolean cleared = false;
        if (current != null)
        {
            for (String cookie : current.split(";"))
            {
                final String name = cookie.split("=", 2)[0].trim();
                if (name.isEmpty()) continue;
                cookies.setCookie(url, name + "=; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
                cleared = true;
            }
        }
        cookies.flush();
        if (callback != null) callback.onReceiveValue(cleared);
    }
}
