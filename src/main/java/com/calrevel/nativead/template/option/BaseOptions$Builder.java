package com.calrevel.nativead.template.option;

import android.content.Context;

/**
 * Builder of template view options; resource setters resolve through its context.
 */
public abstract class BaseOptions$Builder<T extends BaseOptions> {
    protected Context context;

    public BaseOptions$Builder(Context context) {
        this.context = context;
    }

    /**
     * Each concrete builder returns its own options type T.
     */
    public abstract T build();
}
