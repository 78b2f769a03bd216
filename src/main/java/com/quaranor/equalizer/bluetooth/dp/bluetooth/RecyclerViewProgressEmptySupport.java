/*
 * A RecyclerView that also owns a separate progress view: startLoading makes it visible and
 * endLoading removes it from layout, while the list itself is left as it is. setProgressView must
 * run first, because both loading calls use the field with no null check.
 */
package com.quaranor.equalizer.bluetooth.dp.bluetooth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its progress view while the list is loading.
 */
public class RecyclerViewProgressEmptySupport extends RecyclerView {
    /**
     * The view the loading calls toggle; it stays null until setProgressView is called.
     */
    View progressView;

    public RecyclerViewProgressEmptySupport(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void startLoading() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void endLoading() {
        progressView.setVisibility(View.GONE);
    }
}
