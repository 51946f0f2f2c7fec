package com.belrito.base.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a screen class of the app.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ActivityFunction {
}
