package com.calrevel.nativead.template.option;

/**
 * Base of the template view options.
 */
public abstract class BaseOptions {
}
