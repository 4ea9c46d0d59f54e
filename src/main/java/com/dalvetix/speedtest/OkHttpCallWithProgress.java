package com.dalvetix.speedtest;

import java.io.IOException;

import unnamed.lkx;
import unnamed.llg;
import unnamed.lln;
import unnamed.lmb;
import unnamed.lmc;
import unnamed.lmj;
import unnamed.lmn;
import unnamed.lmo;
import unnamed.lmt;

public final class OkHttpCallWithProgress {

    public lkx getCallWithProgress(String url, final ProgressListener listener, final int index, lln connectionPool, llg cookieJar) throws Exception {

        //Random query suffix so the GET request is not answered from a cache
        lmn request = new lmo().a(url + "?" + Math.random()).c();

        return new lmj()
                .a(new lmb() {
                    @Override
                    public lmt intercept(lmc chain) throws IOException {
                        // The interceptor replaces the response body with one that reports read
                        // progress to the listener under the given index.
                        lmt originalResponse = chain.a(chain.a());
                        return originalResponse.i()
                                .a(new ProgressResponseBody(originalResponse, originalResponse.h(), listener, index))
                                .a();
                    }
                })
                .a(connectionPool)
                .a(cookieJar)
                .a()
                .a(request);
    }
}
