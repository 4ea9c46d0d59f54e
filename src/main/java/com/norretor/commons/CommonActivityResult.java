package com.norretor.commons;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Result screen that adds no behaviour of its own beyond AppCompatActivity.
 */
public class CommonActivityResult extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
