package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import d.d.b.b.a.c_2;
import d.d.b.b.a.e_2;
import d.d.b.b.a.f_2;

/**
 * Stand-in for the ad service's banner view: no ad is fetched; a load reports loaded to the
 * listener on the main thread, and pause, resume and destroy are kept.
 */
public class AdView extends View {
    public f_2 adSize;
    public String adUnitId;
    public c_2 adListener;
    public int loads;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad. */
    public void b(e_2 request) {
        loads++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.E();
            }
        });
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }

    public void a() {
        destroyed = true;
    }
}
