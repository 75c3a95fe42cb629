package com.umeng.commonsdk.listener;

/** Stands in for the UMeng OAID callback. */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
