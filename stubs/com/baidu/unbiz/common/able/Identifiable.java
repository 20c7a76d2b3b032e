// Stands in for the unbiz common library's identity interface.
// Holds only the members this project calls.
package com.baidu.unbiz.common.able;

/**
 * An object with an identifier of type T.
 */
public interface Identifiable<T> {

    T getIdentification();

    void setIdentification(T id);
}
