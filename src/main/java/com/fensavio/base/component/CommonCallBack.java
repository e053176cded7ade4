package com.fensavio.base.component;

/** A one-shot callback carrying an optional result. */
public interface CommonCallBack {
    void onAction(Object data);
}
