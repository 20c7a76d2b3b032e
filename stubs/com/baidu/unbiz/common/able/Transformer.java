// Stands in for the unbiz common library's transformer interface.
// Holds only the members this project calls.
package com.baidu.unbiz.common.able;

/**
 * Turns a value of type F into a value of type T.
 */
public interface Transformer<F, T> {

    T transform(F from);
}
