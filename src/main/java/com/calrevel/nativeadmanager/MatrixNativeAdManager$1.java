package com.calrevel.nativeadmanager;

// synthetic class
class MatrixNativeAdManager$1 {
}
