/*
 * Member-less marker annotation kept only in source; compiled classes carry no trace of it.
 */
package com.calrevel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Network$NetworkDef {
}
