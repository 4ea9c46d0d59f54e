package com.norretor.commons;

import android.os.Bundle;

import unnamed.BaseActivity;

/**
 * Result screen that adds no behaviour of its own beyond BaseActivity.
 */
public class CommonActivityResult extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
