// Stands in for the unbiz OLAP library's column annotation.
// Holds only the members this project calls.
package com.baidu.unbiz.olap.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field of a report item to a column of its OLAP table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OlapColumn {

    /** Column name. */
    String value();
}
