/*
 * Stand-in for Fast Android Networking's Priority (com.androidnetworking, not served): the
 * priorities the app gives its requests.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH
}
