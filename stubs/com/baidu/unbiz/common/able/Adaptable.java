// Stands in for the unbiz common library's adapter interface.
// Holds only the members this project calls.
package com.baidu.unbiz.common.able;

/**
 * Makes a new object of type T from an object of type F.
 */
public interface Adaptable<F, T> {

    T forNew(F from);
}
