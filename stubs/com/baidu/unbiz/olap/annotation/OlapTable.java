// Stands in for the unbiz OLAP library's table annotation.
// Holds only the members this project calls.
package com.baidu.unbiz.olap.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the OLAP table a report item is read from.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OlapTable {

    /** Table name. */
    String name();

    /** Key column the request's ids are matched against and rows are grouped by. */
    String keyVal();

    /** Measure columns, summed per key and time bucket. */
    String[] basicVal();
}
