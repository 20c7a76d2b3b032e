// Stands in for the unbiz OLAP library's base report item.
// Holds only the members this project (and AbstractOlapService) uses.
package com.baidu.unbiz.olap.obj;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A report row over one time bucket; {@link #afterAssemble(int)} runs once its columns are
 * filled.
 */
public class BaseItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Date pattern of {@link #showDate}. */
    protected static final String sd4 = "yyyy-MM-dd";

    /** The item's time bucket as shown to users. */
    protected String showDate;

    /** First and last day of the item's time bucket. */
    protected Date fromDate;
    protected Date toDate;

    public void setTimeRange(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * Called by the OLAP service after the columns are set.
     *
     * @param timeUnit OLAP time unit (0 whole range, 2 day, 3 week, 4 month, 5 quarter, 6 year)
     */
    public void afterAssemble(int timeUnit) {
        buildShowDate(timeUnit, sd4);
    }

    /**
     * Sets showDate to the bucket's day for daily items, else to "first~last".
     */
    protected void buildShowDate(int timeUnit, String pattern) {
        if (fromDate == null || toDate == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        if (timeUnit == 2) {
            showDate = format.format(fromDate);
        } else {
            showDate = format.format(fromDate) + "~" + format.format(toDate);
        }
    }
}
