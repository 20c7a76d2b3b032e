// Stands in for the material center (ubmc) client's text material bean.
// Holds only the members this project calls (none: it is passed through as is).
package com.baidu.ubmc.bc;

import java.io.Serializable;

/**
 * A text material handed to the material center.
 */
public class Text implements Serializable {

    private static final long serialVersionUID = 1L;
}
