/*
 * An OkHttp interceptor that rewrites the cache rules of outgoing requests based on whether the
 * network is up. When online, cached responses up to an hour stale may be used. When offline, only
 * the cache is used.
 */
package com.example.ads.crosspromo.di;

import android.content.Context;

import com.example.ads.crosspromo.helper.CrossPromoExtensionKt;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CrossPromoCacheInterceptor implements Interceptor {

    public final Context context;

    public CrossPromoCacheInterceptor(final Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        // A request that already asks for no-cache passes through unchanged. This keeps forced
        // refreshes from being rewritten.
        if (request.cacheControl().noCache()) {
            return chain.proceed(request);
        }

        final Request cacheRequest;
        if (CrossPromoExtensionKt.isNetworkAvailable(context)) {
            // A fresh CacheControl replaces the request's whole cache header, so any directives
            // the caller set are dropped.
            final CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
            cacheControlBuilder.maxStale(60, TimeUnit.MINUTES);
            // For example, a response cached 45 minutes past its expiry is still served, but one
            // 61 minutes past it goes to the network.
            cacheRequest = request.newBuilder().cacheControl(cacheControlBuilder.build()).build();
        } else {
            final CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
            // Offline: only serve from cache
            cacheControlBuilder.onlyIfCached();
            // When offline and nothing is cached within 7 days, OkHttp returns a 504 response
            // instead of going to the network.
            cacheControlBuilder.maxStale(7, TimeUnit.DAYS);
            cacheRequest = request.newBuilder().cacheControl(cacheControlBuilder.build()).build();
        }

        return chain.proceed(cacheRequest);
    }
}
