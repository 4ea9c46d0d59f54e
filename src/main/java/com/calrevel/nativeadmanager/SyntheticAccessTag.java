package com.calrevel.nativeadmanager;

// synthetic class
class SyntheticAccessTag {
}
