package com.norratix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norratix.channelAds.ChannelAdsClient;
import com.norratix.channelAds.IChannelAdsClient;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests and the example share in playing the game's part. */
public final class Host {

    private Host() {
    }

    /** A listener of the given type that prints each callback and records it as "name[args]". */
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String call = method.getName() + Arrays.toString(args);
            System.out.println("listener: " + call);
            calls.add(call);
            return null;
        }));
    }

    /** Idles the main looper, where Volley delivers its answers, until done holds (ten seconds at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the ad-parameter fetches that YCApplication and WebViewClient started have ended. */
    public static void awaitFetch() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("com.norratix.channelSDK.Android.WebViewClient$GetThread")) {
                thread.join();
            }
        }
    }

    /** The ad client that the last InitAds made. */
    public static IChannelAdsClient adClientOf(ChannelAdsClient ads) throws ReflectiveOperationException {
        Field field = ChannelAdsClient.class.getDeclaredField("adClient");
        field.setAccessible(true);
        return (IChannelAdsClient) field.get(ads);
    }
}
