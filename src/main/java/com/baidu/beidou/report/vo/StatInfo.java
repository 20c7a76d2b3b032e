/*
 * Holds one row of report statistics: raw counts such as searches, clicks, cost, unique visitors,
 * arrivals, page hops, stay time and conversions, plus the ratios derived from them. Data comes in
 * from a Map record, where the fill and merge methods parse each value through toString and
 * usually write the normalised value back under the same key, or from another StatInfo;
 * reverseFillStatData copies the fields out to a map again. The fill, merge and generate methods
 * set a ratio to -1, meaning not computed, when the count it divides by is zero. Counts must be in
 * place before ratios, because each ratio checks or divides by counts already stored on this
 * object. The merge methods sum counts and then rebuild ratios, while mergeBasicField sums counts
 * only and generateExtentionFields rebuilds the ratios from the totals.
 */
package com.baidu.beidou.report.vo;

import com.baidu.beidou.report.ReportConstants;
import com.baidu.beidou.report.util.ReportFieldFormatter;
import com.baidu.beidou.util.DateUtils;
import com.baidu.unbiz.olap.annotation.OlapColumn;
import com.baidu.unbiz.olap.obj.BaseItem;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.springframework.util.CollectionUtils;

/**
 * Extends BaseItem, from which showDate and buildShowDate come. The six fields with OlapColumn
 * annotations carry column names, and the remaining fields are set only by this class's fill and
 * merge methods or its setters.
 */
public class StatInfo extends BaseItem {

    private static final long serialVersionUID = 1L;
    /** 搜索结果页展现 */
    @OlapColumn("Search")
    protected long srchs;
    /** 搜索结果点击 */
    @OlapColumn("Click")
    protected long clks;
    /** 消费 */
    @OlapColumn("Cost")
    protected double cost;
    /** Click For Impression ，搜索结果点击/搜索结果展现 */
    @OlapColumn("ctr")
    protected BigDecimal ctr;
    /** Average Click Price 平均点击价格，消费/搜索结果点击 */
    @OlapColumn("acp")
    protected BigDecimal acp;
    /** A Cost Per Thousand Impression ，消费/千次搜索结果展现 */
    @OlapColumn("cpm")
    protected BigDecimal cpm;

    // 新增字段
    /* 搜索结果通用独立访客 */
    protected long srchuv;
    /* 点击结果通用独立访客 */
    protected long clkuv;
    /* 下单新增独立访客 */
    protected long transuv;

    /* 搜索结果展现UV占有率，搜索结果展现/搜索结果展现UV */
    protected BigDecimal srsur;
    /* 网站访客UV占有率，点击结果UV/搜索结果展现UV */
    protected BigDecimal cusur;
    /* 单个网站访客平均花费，消费/点击结果UV */
    protected BigDecimal cocur;

    /** Holmes成功点击量 */
    protected long holmesClks;
    /** URL成功跳转数 */
    protected long arrivalCnt;
    /** 有效跳转数 */
    protected long effectArrCnt;
    /** 跳转单价浏览量(浏览页面数>1) */
    protected long hopCnt;
    /** 跳转率 */
    protected BigDecimal arrivalRate;
    /** 平均跳转深度 */
    protected BigDecimal hopRate;
    /** 页面停留总时间 */
    protected int resTime;
    /** 平均页面停留时间 (秒) */
    protected BigDecimal avgResTime;
    /** 转换后的页面停留时间 */
    protected String resTimeStr;

    /** 直接转化量 */
    protected long directTrans;
    /** 间接转化量 */
    protected long indirectTrans;

    /**
     * Finishes an object built from OLAP columns: the base class builds showDate for the given
     * time unit, then cost is rescaled. A second call would divide cost by 100 again, so it
     * belongs once per assembled object.
     */
    public void afterAssemble(int timeUnit) {
        super.buildShowDate(timeUnit, sd4);
        this.buildCostField();
    }

    private void buildCostField() {
        // Example: a stored cost of 12345 becomes 123.45. The Map-reading fill and merge methods
        // apply the same /100 themselves, except fillStatRecord4Cache.
        cost /= 100.0;
    }

    /**
     * 缺省构造函数，会将所有的字段置初值
     */
    public StatInfo() {
        // Starting from fillZeroStat means a fresh object reports zero counts and -1 ratios
        // instead of null BigDecimal fields.
        this.fillZeroStat();
    }

    /**
     * 默认创建的对象是什么都没有取过，所有的点击字段，展现字段为0，其余的为值-1，-1表示没有获取过，什么都没取过。
     */
    public void fillZeroStat() {
        // Counts are reset to 0, ratio fields to BigDecimal -1 and resTimeStr to the empty string;
        // transuv keeps its value. The empty-record branches of the Map fill methods and the null
        // branches of the StatInfo fill methods fall back here.
        this.srchs = 0;
        this.clks = 0;
        this.cost = 0;

        // -1 separates never computed from a real zero ratio; the fill methods keep this sentinel
        // whenever the count they divide by is zero.
        this.ctr = BigDecimal.valueOf(-1);

        this.acp = BigDecimal.valueOf(-1);

        this.cpm = BigDecimal.valueOf(-1);

        this.srchuv = 0;
        this.clkuv = 0;

        this.srsur = BigDecimal.valueOf(-1);

        this.cusur = BigDecimal.valueOf(-1);

        this.cocur = BigDecimal.valueOf(-1);

        this.holmesClks = 0;
        this.arrivalCnt = 0;
        this.effectArrCnt = 0;
        this.hopCnt = 0;
        this.resTime = 0;

        this.avgResTime = BigDecimal.valueOf(-1);
        this.resTimeStr = "";

        this.arrivalRate = BigDecimal.valueOf(-1);
        this.hopRate = BigDecimal.valueOf(-1);

        this.directTrans = 0;
        this.indirectTrans = 0;
    }

    /**
     * 从Record中将Show Date填充
     *
     * @param record
     */
    public void fillShowDate(Map<String, Object> record) {
        // The yyyy-MM-dd pattern is handed to DateUtils.formatDorisReturnDate together with the
        // raw fromdate value.
        SimpleDateFormat viewDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // A null or empty record leaves the inherited showDate unchanged rather than clearing it.
        if (!CollectionUtils.isEmpty(record)) {
            this.showDate = DateUtils.formatDorisReturnDate(record.get("fromdate"), viewDateFormat);
        }
    }

    /**
     * 从Record中将统计数据字段填充到当前类中
     */
    public void fillStatRecord(Map<String, Object> record) {
        // 都合法才计算
        if (CollectionUtils.isEmpty(record)) {
            // A null or empty record resets this object to the zero/-1 state; the record itself is
            // not touched.
            this.fillZeroStat();
        } else {
            // Each count below follows one pattern: parse the value's toString, default to 0 when
            // the key is missing, and write the parsed number back so the map ends up holding
            // typed Long, Double or Integer values.
            Object rd = null;
            // 设置展现
            rd = record.get("srchs");
            if (rd != null) {
                // Long.parseLong throws NumberFormatException for a decimal string such as 12.0 or
                // any non-numeric text; nothing in this method catches it.
                this.srchs = Long.parseLong(rd.toString());
            } else {
                this.srchs = 0;
            }
            // Writing back means later readers of the same map see the parsed Long, e.g. the
            // string 120 becomes 120L.
            record.put("srchs", this.srchs);

            // 设置点击
            rd = record.get("clks");
            if (rd != null) {
                this.clks = Long.parseLong(rd.toString());
            } else {
                this.clks = 0;
            }
            record.put("clks", this.clks);

            // 设置花费
            rd = record.get("cost");
            if (rd != null) {
                // Cost is divided by 100 in both the field and the map, e.g. 250 becomes 2.5;
                // cocur later in this method divides this rescaled cost.
                this.cost = Double.parseDouble(rd.toString()) / 100.0;
            } else {
                this.cost = 0;
            }
            // The map now holds the rescaled cost, so passing the same map to this method again
            // would divide it a second time.
            record.put("cost", this.cost);

            // 设置ctr,同时置于record中
            double ctr = -1;
            rd = record.get("ctr");
            // ctr is read from the record, not recomputed, and used only when srchs is nonzero, so
            // srchs must already be parsed. When the condition fails the field gets -1 while the
            // map keeps its original ctr entry.
            if (rd != null && 0 != this.srchs) {
                ctr = Double.parseDouble(rd.toString()) * 1;
                // Truncates toward zero at six decimals for the map only: 0.0123456789 × 1000000 =
                // 12345.6789, intValue gives 12345, stored as 0.012345. The field keeps the full
                // double. intValue saturates at Integer.MAX_VALUE, so map values above about 2147
                // lose their magnitude.
                int i = (new Double(Double.parseDouble(rd.toString()) * 1000000)).intValue();
                record.put("ctr", i / 1000000.0);
            }

            // 设置acp,同时置于record中
            double acp = -1;
            rd = record.get("acp");
            // Guarded by clks instead of srchs, since acp is cost per click.
            if (rd != null && 0 != this.clks) {
                acp = Double.parseDouble(rd.toString()) ;
                // acp and cpm keep four decimals instead: 1.23456 × 10000 = 12345.6, truncated to
                // 12345, stored as 1.2345; values above about 214748 saturate in intValue.
                int i = (new Double(Double.parseDouble(rd.toString()) * 10000)).intValue();
                record.put("acp", i / 10000.0);
            }

            // 设置cpm,同时置于record中
            double cpm = -1;
            rd = record.get("cpm");
            if (rd != null && 0 != this.srchs) {
                cpm = Double.parseDouble(rd.toString());
                int i = (new Double(Double.parseDouble(rd.toString()) * 10000)).intValue();
                record.put("cpm", i / 10000.0);
            }

            // The double setters convert through ReportConstants.doubleToBigDecimal, and setAcp
            // also raises any positive value below 0.01 to 0.01.
            this.setCtr(ctr);
            this.setAcp(acp);
            this.setCpm(cpm);

            // 间接转化
            rd = record.get("indirectTrans");
            if (rd != null) {
                this.indirectTrans = Long.parseLong(rd.toString());
            } else {
                this.indirectTrans = 0;
            }
            record.put("indirectTrans", this.indirectTrans);

            // 直接转化
            rd = record.get("directTrans");
            if (rd != null) {
                this.directTrans = Long.parseLong(rd.toString());
            } else {
                this.directTrans = 0;
            }
            record.put("directTrans", this.directTrans);

            // 搜索结果通用独立访客
            rd = record.get("srchuv");
            if (rd != null) {
                this.srchuv = Long.parseLong(rd.toString());
            } else {
                this.srchuv = 0;
            }
            record.put("srchuv", this.srchuv);

            // 点击结果通用独立访客
            rd = record.get("clkuv");
            if (rd != null) {
                this.clkuv = Long.parseLong(rd.toString());
            } else {
                this.clkuv = 0;
            }
            record.put("clkuv", this.clkuv);

            // 搜索结果展现UV占有率
            double srsur = -1;
            // srsur is computed here, not read: srchs / srchuv, passed through format2Decimal and
            // parsed back, e.g. 1000 / 300 = 3.333… before formatting. The map receives -1 when
            // srchuv is zero.
            if (0 != this.srchuv) {
                srsur = this.srchs / (this.srchuv * 1.0);
                srsur = Double.parseDouble(ReportFieldFormatter.format2Decimal(srsur));
            }
            record.put("srsur", srsur);

            // 点击结果UV占有率，即网站访客UV占有率
            double cusur = -1;
            rd = record.get("cusur");
            // cusur, unlike srsur, comes from the record and is truncated to six decimals in the
            // map as ctr is; with srchuv zero the map keeps whatever it held.
            if (rd != null && 0 != this.srchuv) {
                cusur = Double.parseDouble(rd.toString()) * 1;
                int i = (new Double(Double.parseDouble(rd.toString()) * 1000000)).intValue();
                record.put("cusur", i / 1000000.0);
            }

            // 单个网站访客平均花费=消费/点击UV
            double cocur = -1;
            // Divides the already rescaled cost by clkuv, e.g. cost 2.5 and clkuv 5 give 0.5; the
            // *1 factors leave the value unchanged.
            if (0 != this.clkuv) {
                // 花费/点击UV，单位是元 转换成元/人次
                cocur = (this.cost * 1) / (this.clkuv * 1);
            }
            record.put("cocur", cocur);

            this.setSrsur(srsur);
            this.setCusur(cusur);
            this.setCocur(cocur);

            // Holmes成功点击量
            rd = record.get("holmesClks");
            if (rd != null) {
                this.holmesClks = Long.parseLong(rd.toString());
            } else {
                this.holmesClks = 0;
            }
            record.put("holmesClks", this.holmesClks);

            // URL成功跳转数
            rd = record.get("arrivalCnt");
            if (rd != null) {
                this.arrivalCnt = Long.parseLong(rd.toString());
            } else {
                this.arrivalCnt = 0;
            }
            record.put("arrivalCnt", this.arrivalCnt);

            rd = record.get("effectArrCnt");
            if (rd != null) {
                this.effectArrCnt = Long.parseLong(rd.toString());
            } else {
                this.effectArrCnt = 0;
            }
            record.put("effectArrCnt", this.effectArrCnt);

            // 页面跳转后的浏览页面数
            rd = record.get("hopCnt");
            if (rd != null) {
                this.hopCnt = Long.parseLong(rd.toString());
            } else {
                this.hopCnt = 0;
            }
            record.put("hopCnt", this.hopCnt);

            // 设置arrivalRate,同时置于record中
            double arrivalRate = -1;
            rd = record.get("arrivalRate");
            // arrivalRate is guarded by holmesClks and hopRate by arrivalCnt, so both counts are
            // parsed before these blocks.
            if (rd != null && 0 != this.holmesClks) {
                arrivalRate = Double.parseDouble(rd.toString()) * 1;
                int i = (new Double(Double.parseDouble(rd.toString()) * 10000)).intValue();
                record.put("arrivalRate", i / 10000.0);
            }
            this.setArrivalRate(arrivalRate);

            // 设置hopRate,同时置于record中
            double hopRate = -1;
            rd = record.get("hopRate");
            if (rd != null && 0 != this.arrivalCnt) {
                hopRate = Double.parseDouble(rd.toString()) * 1;
                int i = (new Double(Double.parseDouble(rd.toString()) * 10000)).intValue();
                record.put("hopRate", i / 10000.0);
            }
            this.setHopRate(hopRate);

            // 页面停留总时间
            rd = record.get("resTime");
            if (rd != null) {
                // Integer.parseInt, so a resTime beyond the int range or with a decimal point
                // throws NumberFormatException.
                this.resTime = Integer.parseInt(rd.toString());
            } else {
                this.resTime = 0;
            }
            record.put("resTime", this.resTime);

            // 平均页面停留时间（秒）
            Double avgResTime = -1.0;
            rd = record.get("avgResTime");
            // Needs effectArrCnt nonzero; the average is rounded to whole seconds before
            // formatResTime, e.g. 45.6 becomes 46. Otherwise resTimeStr is cleared and the field
            // ends up -1.
            if (rd != null && 0 != this.effectArrCnt) {
                avgResTime = Double.parseDouble(rd.toString()) * 1;
                int i = (new Double(Double.parseDouble(rd.toString()) * 10000)).intValue();
                record.put("avgResTime", i / 10000.0);
                this.resTimeStr = ReportFieldFormatter.formatResTime((int) Math.round(avgResTime.doubleValue()));
            } else {
                this.resTimeStr = "";
            }
            this.setAvgResTime(avgResTime);
        }
    }

    /**
     * 从Record中将统计数据字段填充到当前类中
     */
    public void fillStatRecord4Cache(Map<String, Object> record) {
        // 都合法才计算
        if (CollectionUtils.isEmpty(record)) {
            // A null or empty record resets to the zero/-1 state.
            this.fillZeroStat();
        } else {
            // Same keys and order as fillStatRecord, but values are taken as they are: cost is not
            // divided by 100, ratios are not truncated, and every ratio field except avgResTime is
            // assigned with BigDecimal.valueOf instead of the double setters, so the 0.01 acp
            // floor does not apply.
            Object rd = null;

            rd = record.get("srchs");
            if (rd != null) {
                this.srchs = Long.parseLong(rd.toString());
            } else {
                this.srchs = 0;
            }
            record.put("srchs", this.srchs);

            rd = record.get("clks");
            if (rd != null) {
                this.clks = Long.parseLong(rd.toString());
            } else {
                this.clks = 0;
            }
            record.put("clks", this.clks);

            rd = record.get("cost");
            if (rd != null) {
                // No /100 here, so cost stays in whatever units the record carries, and cocur
                // below uses it that way.
                this.cost = Double.parseDouble(rd.toString());
            } else {
                this.cost = 0;
            }
            record.put("cost", this.cost);

            // 设置ctr,同时置于record中
            double ctr = -1;
            rd = record.get("ctr");
            if (rd != null && 0 != this.srchs) {
                ctr = Double.parseDouble(rd.toString());
                // When srchs is zero the map keeps its original ctr entry while the field becomes
                // -1.
                record.put("ctr", ctr);
            }
            this.ctr = BigDecimal.valueOf(ctr);

            // 设置acp,同时置于record中
            double acp = -1;
            rd = record.get("acp");
            if (rd != null && 0 != this.clks) {
                acp = Double.parseDouble(rd.toString());
                record.put("acp", acp);
            }
            this.acp = BigDecimal.valueOf(acp);

            // 设置cpm,同时置于record中
            double cpm = -1;
            rd = record.get("cpm");
            if (rd != null && 0 != this.srchs) {
                cpm = Double.parseDouble(rd.toString());
                record.put("cpm", cpm);
            }

            this.cpm = BigDecimal.valueOf(cpm);

            // 间接转化
            rd = record.get("indirectTrans");
            if (rd != null) {
                this.indirectTrans = Long.parseLong(rd.toString());
            } else {
                this.indirectTrans = 0;
            }
            record.put("indirectTrans", this.indirectTrans);

            // 直接转化
            rd = record.get("directTrans");
            if (rd != null) {
                this.directTrans = Long.parseLong(rd.toString());
            } else {
                this.directTrans = 0;
            }
            record.put("directTrans", this.directTrans);

            // 搜索结果通用独立访客（展现UV）
            rd = record.get("srchuv");
            if (rd != null) {
                this.srchuv = Long.parseLong(rd.toString());
            } else {
                this.srchuv = 0;
            }
            record.put("srchuv", this.srchuv);

            // 点击结果通用独立访客（点击UV）
            rd = record.get("clkuv");
            if (rd != null) {
                this.clkuv = Long.parseLong(rd.toString());
            } else {
                this.clkuv = 0;
            }
            record.put("clkuv", this.clkuv);

            // 搜索结果展现UV占有率
            double srsur = -1;
            if (0 != this.srchuv) {
                // Not passed through format2Decimal here, so 1000 / 300 stays 3.3333333333333335.
                srsur = this.srchs / (this.srchuv * 1.0);
            }
            record.put("srsur", srsur);
            this.srsur = BigDecimal.valueOf(srsur);

            // 网站访客UV占有率
            double cusur = -1;
            rd = record.get("cusur");
            if (rd != null && 0 != this.srchuv) {
                cusur = Double.parseDouble(rd.toString());
            }
            // Unlike fillStatRecord, -1 is written to the map when cusur is unavailable, replacing
            // any value it held.
            record.put("cusur", cusur);
            this.cusur = BigDecimal.valueOf(cusur);

            // 单个网站访客平均花费
            double cocur = -1;
            if (0 != this.clkuv) {
                // 花费/点击UV，单位是元 转换成元/人次
                cocur = this.cost / this.clkuv;
            }
            record.put("cocur", cocur);
            this.cocur = BigDecimal.valueOf(cocur);

            // Holmes成功点击量
            rd = record.get("holmesClks");
            if (rd != null) {
                this.holmesClks = Long.parseLong(rd.toString());
            } else {
                this.holmesClks = 0;
            }
            record.put("holmesClks", this.holmesClks);

            // URL成功跳转数
            rd = record.get("arrivalCnt");
            if (rd != null) {
                this.arrivalCnt = Long.parseLong(rd.toString());
            } else {
                this.arrivalCnt = 0;
            }
            record.put("arrivalCnt", this.arrivalCnt);

            rd = record.get("effectArrCnt");
            if (rd != null) {
                this.effectArrCnt = Long.parseLong(rd.toString());
            } else {
                this.effectArrCnt = 0;
            }
            record.put("effectArrCnt", this.effectArrCnt);

            // 页面跳转后的浏览页面数
            rd = record.get("hopCnt");
            if (rd != null) {
                this.hopCnt = Long.parseLong(rd.toString());
            } else {
                this.hopCnt = 0;
            }
            record.put("hopCnt", this.hopCnt);

            // 设置arrivalRate,同时置于record中
            double arrivalRate = -1;
            rd = record.get("arrivalRate");
            if (rd != null && 0 != this.holmesClks) {
                arrivalRate = Double.parseDouble(rd.toString());
                record.put("arrivalRate", arrivalRate);
            }
            this.arrivalRate = BigDecimal.valueOf(arrivalRate);

            // 设置hopRate,同时置于record中
            double hopRate = -1;
            rd = record.get("hopRate");
            if (rd != null && 0 != this.arrivalCnt) {
                hopRate = Double.parseDouble(rd.toString());
                record.put("hopRate", hopRate);
            }
            this.hopRate = BigDecimal.valueOf(hopRate);

            // 页面停留总时间
            rd = record.get("resTime");
            if (rd != null) {
                this.resTime = Integer.parseInt(rd.toString());
            } else {
                this.resTime = 0;
            }
            record.put("resTime", this.resTime);

            // 平均页面停留时间（秒）
            Double avgResTime = -1.0;
            rd = record.get("avgResTime");
            // resTimeStr is never set by this method, so it keeps whatever value the object held
            // before.
            if (rd != null && 0 != this.effectArrCnt) {
                avgResTime = Double.parseDouble(rd.toString());
                record.put("avgResTime", avgResTime);
            }
            // The one ratio here that goes through a double setter, and so through
            // doubleToBigDecimal.
            this.setAvgResTime(avgResTime);
        }
    }

    public void reverseFillStatData(Map<String, Object> record) {
        // A null map is ignored; an empty map is filled.
        if (null == record) {
            return;
        }
        // Writes the current fields under the same keys the fill methods read, but the ratio
        // entries are BigDecimal objects where the fill methods put doubles. resTimeStr, transuv
        // and showDate are not written.
        record.put("srchs", this.srchs);
        record.put("clks", this.clks);
        record.put("cost", this.cost);
        record.put("ctr", this.ctr);
        record.put("acp", this.acp);
        record.put("cpm", this.cpm);
        record.put("indirectTrans", this.indirectTrans);
        record.put("directTrans", this.directTrans);
        record.put("srchuv", this.srchuv);
        record.put("clkuv", this.clkuv);
        record.put("srsur", this.srsur);
        record.put("cusur", this.cusur);
        record.put("cocur", this.cocur);
        record.put("holmesClks", this.holmesClks);
        record.put("arrivalCnt", this.arrivalCnt);
        record.put("effectArrCnt", this.effectArrCnt);
        record.put("hopCnt", this.hopCnt);
        record.put("arrivalRate", this.arrivalRate);
        record.put("hopRate", this.hopRate);
        record.put("resTime", this.resTime);
        record.put("avgResTime", this.avgResTime);
    }

    /**
     * 从Record中将统计数据字段填充到当前类中
     */
    public void fillStatRecordOnly(Map<String, Object> record) {
        // 都合法才计算
        if (CollectionUtils.isEmpty(record)) {
            // A null or empty record resets to the zero/-1 state.
            this.fillZeroStat();
        } else {
            // Fills the fields as fillStatRecord does, including the cost /100, but never writes
            // back into the record and never truncates values.
            Object rd = record.get("srchs");
            if (rd != null) {
                this.srchs = Long.parseLong(rd.toString());
            } else {
                this.srchs = 0;
            }
            rd = record.get("clks");
            if (rd != null) {
                this.clks = Long.parseLong(rd.toString());
            } else {
                this.clks = 0;
            }
            rd = record.get("cost");
            if (rd != null) {
                this.cost = Double.parseDouble(rd.toString()) / 100.0;
            } else {
                this.cost = 0;
            }
            double ctr = -1;
            rd = record.get("ctr");
            if (rd != null && 0 != this.srchs) {
                ctr = Double.parseDouble(rd.toString()) * 1;
            }
            double acp = -1;
            rd = record.get("acp");
            if (rd != null && 0 != this.clks) {
                acp = Double.parseDouble(rd.toString());
            }
            double cpm = -1;
            rd = record.get("cpm");
            if (rd != null && 0 != this.srchs) {
                cpm = Double.parseDouble(rd.toString());
            }

            this.setCtr(ctr);
            this.setAcp(acp);
            this.setCpm(cpm);

            rd = record.get("srchuv");
            if (rd != null) {
                this.srchuv = Long.parseLong(rd.toString());
            } else {
                this.srchuv = 0;
            }

            rd = record.get("clkuv");
            if (rd != null) {
                this.clkuv = Long.parseLong(rd.toString());
            } else {
                this.clkuv = 0;
            }

            double srsur = -1;
            // Two extra guards in this method: srsur also needs srchs > 0 and cocur needs cost >
            // 0. Example: srchs 0 with srchuv 10 leaves srsur at -1, where fillStatRecord would
            // store 0.0.
            if (0 != this.srchuv && this.srchs > 0) {
                srsur = this.srchs / (this.srchuv * 1.0);
                srsur = Double.parseDouble(ReportFieldFormatter.format2Decimal(srsur));
            }
            double cusur = -1;
            rd = record.get("cusur");
            if (rd != null && 0 != this.srchuv) {
                cusur = Double.parseDouble(rd.toString());
            }

            double cocur = -1;
            if (0 != this.clkuv && this.cost > 0) {
                // 花费/点击UV，单位是元 转换成元/人次
                cocur = (this.cost) / (this.clkuv * 1);
            }

            this.setSrsur(srsur);
            this.setCusur(cusur);
            this.setCocur(cocur);

            rd = record.get("holmesClks");
            if (rd != null) {
                this.holmesClks = Long.parseLong(rd.toString());
            } else {
                this.holmesClks = 0;
            }
            rd = record.get("arrivalCnt");
            if (rd != null) {
                this.arrivalCnt = Long.parseLong(rd.toString());
            } else {
                this.arrivalCnt = 0;
            }
            rd = record.get("effectArrCnt");
            if (rd != null) {
                this.effectArrCnt = Long.parseLong(rd.toString());
            } else {
                this.effectArrCnt = 0;
            }
            rd = record.get("hopCnt");
            if (rd != null) {
                this.hopCnt = Long.parseLong(rd.toString());
            } else {
                this.hopCnt = 0;
            }

            rd = record.get("resTime");
            if (rd != null) {
                this.resTime = Integer.parseInt(rd.toString());
            } else {
                this.resTime = 0;
            }
            Double avgResTime = -1.0;
            rd = record.get("avgResTime");
            // avgResTime is filled before arrivalRate and hopRate here; the order does not matter,
            // since each guard reads counts parsed earlier in the method.
            if (rd != null && 0 != this.effectArrCnt) {
                avgResTime = Double.parseDouble(rd.toString()) * 1;
                this.resTimeStr = ReportFieldFormatter.formatResTime((int) Math.round(avgResTime.doubleValue()));
            } else {
                this.resTimeStr = "";
            }
            this.setAvgResTime(avgResTime);

            double arrivalRate = -1;
            rd = record.get("arrivalRate");
            if (rd != null && 0 != this.holmesClks) {
                arrivalRate = Double.parseDouble(rd.toString()) * 1;
            }

            double hopRate = -1;
            rd = record.get("hopRate");
            if (rd != null && 0 != this.arrivalCnt) {
                hopRate = Double.parseDouble(rd.toString());
            }
            this.setArrivalRate(arrivalRate);
            this.setHopRate(hopRate);

            // 转化信息引入
            rd = record.get("indirectTrans");
            // Conversion counts are read last; no ratio in this method depends on them.
            if (rd != null) {
                this.indirectTrans = Long.parseLong(rd.toString());
            } else {
                this.indirectTrans = 0;
            }
            rd = record.get("directTrans");
            if (rd != null) {
                this.directTrans = Long.parseLong(rd.toString());
            } else {
                this.directTrans = 0;
            }
        }
    }

    /**
     * 填充record中UV和转化数据字段到当前对象中
     *
     * @param record
     */
    public void fillUvAndTrans(Map<String, Object> record) {
        if (CollectionUtils.isEmpty(record)) {
            // An empty record resets the whole object, including counts this method otherwise
            // never reads.
            this.fillZeroStat();
        } else {
            // Only conversion and UV keys are read; srsur and cocur use the srchs and cost already
            // on this object, so those must be filled beforehand or the ratios use whatever values
            // the object held.
            Object rd = null;

            // 间接转化
            rd = record.get("indirectTrans");
            if (rd != null) {
                this.indirectTrans = Long.parseLong(rd.toString());
            } else {
                this.indirectTrans = 0;
            }
            record.put("indirectTrans", this.indirectTrans);

            // 直接转化
            rd = record.get("directTrans");
            if (rd != null) {
                this.directTrans = Long.parseLong(rd.toString());
            } else {
                this.directTrans = 0;
            }
            record.put("directTrans", this.directTrans);

            // 搜索结果通用独立访客（展现UV）
            rd = record.get("srchuv");
            if (rd != null) {
                this.srchuv = Long.parseLong(rd.toString());
            } else {
                this.srchuv = 0;
            }
            record.put("srchuv", this.srchuv);

            // 点击结果通用独立访客（点击UV）
            rd = record.get("clkuv");
            if (rd != null) {
                this.clkuv = Long.parseLong(rd.toString());
            } else {
                this.clkuv = 0;
            }
            record.put("clkuv", this.clkuv);

            // 搜索结果展现UV占有率
            double srsur = -1;
            if (0 != this.srchuv) {
                srsur = this.srchs / (this.srchuv * 1.0);
                srsur = Double.parseDouble(ReportFieldFormatter.format2Decimal(srsur));
            }
            record.put("srsur", srsur);

            // 点击结果UV占有率
            double cusur = -1;
            rd = record.get("cusur");
            // cusur comes from the record and is truncated to six decimals in the map; with srchuv
            // zero the map keeps its original entry.
            if (rd != null && 0 != this.srchuv) {
                cusur = Double.parseDouble(rd.toString()) * 1;
                int i = (new Double(Double.parseDouble(rd.toString()) * 1000000)).intValue();
                record.put("cusur", i / 1000000.0);
            }

            // 单个网站访客平均花费
            double cocur = -1;
            if (0 != this.clkuv) {
                // cost here is this object's stored cost, not a record value.
                cocur = (this.cost * 1) / (this.clkuv * 1);
            }
            record.put("cocur", cocur);

            this.setSrsur(srsur);
            this.setCusur(cusur);
            this.setCocur(cocur);
        }
    }

    /**
     * 将参数中的内容合并到本对象中，合并后重新计算ctr和acp
     *
     * @param record
     */
    public void merge(StatInfo record) {
        // A null argument changes nothing.
        if (record == null) {
            return;
        }
        // Counts are summed first and each ratio is then recomputed from the totals, so the
        // argument's own ratios are ignored. Example: 1000 searches and 20 clicks merged with 3000
        // and 60 give 4000 and 80, so ctr is 0.02.
        this.srchs += record.getSrchs();
        this.clks += record.getClks();
        this.cost += record.getCost();
        // 根据新的数据计算ctr和acp
        double ctr = -1;
        double cpm = -1;
        if (0 != this.srchs) {
            // These ratios skip the clks > 0 and cost > 0 checks of generateExtentionFields, so
            // zero clicks with searches give ctr 0 rather than -1.
            ctr = this.clks * 1.0 / this.srchs;
            // 千次展现花费
            cpm = (this.cost * 1000) / (this.srchs * 1.0);
        }
        double acp = -1;
        if (0 != this.clks) {
            // 平均点击价格
            acp = this.cost / (this.clks * 100.0);
        }
        this.setCtr(ctr);
        this.setAcp(acp);
        this.setCpm(cpm);

        this.srchuv += record.getSrchuv();
        this.clkuv += record.getClkuv();
        double srsur = -1;
        if (0 != this.srchuv) {
            srsur = this.srchs * 1.0 / this.srchuv;
            srsur = Double.parseDouble(ReportFieldFormatter.format2Decimal(srsur));
        }
        double cusur = -1;
        if (0 != this.srchuv) {
            // Rebuilt from the summed UVs, e.g. clkuv 30 over srchuv 120 gives 0.25.
            cusur = this.clkuv * 1.0 / this.srchuv;
        }
        double cocur = -1;
        if (0 != this.clkuv) {
            // 元/人
            cocur = this.cost / (this.clkuv * 100.0);
        }

        this.setSrsur(srsur);
        this.setCusur(cusur);
        this.setCocur(cocur);

        this.holmesClks += record.getHolmesClks();
        this.arrivalCnt += record.getArrivalCnt();
        this.effectArrCnt += record.getEffectArrCnt();
        this.hopCnt += record.getHopCnt();
        double arrivalRate = -1;
        if (0 != this.holmesClks) {
            // Example: arrivalCnt 45 over holmesClks 50 gives 0.9; hopRate likewise divides hopCnt
            // by arrivalCnt.
            arrivalRate = this.arrivalCnt * 1.0 / this.holmesClks;
        }
        this.setArrivalRate(arrivalRate);
        double hopRate = -1;
        if (0 != this.arrivalCnt) {
            hopRate = this.hopCnt * 1.0 / this.arrivalCnt;
        }
        this.setHopRate(hopRate);
        this.resTime += record.getResTime();
        Double avgResTime = -1.0;
        if (0 != this.effectArrCnt) {
            avgResTime = this.resTime * 1.0 / this.effectArrCnt;
        }
        this.setAvgResTime(avgResTime);
        // With no effective arrivals avgResTime is -1 and formatResTime receives Math.round(-1.0)
        // = -1, whereas the fill methods set an empty string in that case.
        String resTimeStr = ReportFieldFormatter.formatResTime((int) Math.round(avgResTime.doubleValue()));
        this.setResTimeStr(resTimeStr);
        this.directTrans += record.getDirectTrans();
        this.indirectTrans += record.getIndirectTrans();
    }

    /**
     * 从StatInfo中将统计数据字段填充到当前对象中，-1表示没有取得任何数据，不是统计结果，是默认值。
     *
     */
    public void fillStatRecord(StatInfo record) {
        if (record == null) {
            // A null source resets this object to the zero/-1 state.
            this.fillZeroStat();
        } else {
            // Counts are copied; ctr, acp, cpm, cusur, arrivalRate, hopRate and avgResTime come
            // from the source only when the count they divide by is nonzero, otherwise -1, while
            // srsur and cocur are recomputed from the copied counts. transuv is not copied.
            this.srchs = record.getSrchs();
            this.clks = record.getClks();
            this.cost = record.getCost();
            if (0 != this.srchs) {
                // getCtr() is dereferenced here, so a source with nonzero srchs whose ctr was set
                // to null through the BigDecimal setter throws NullPointerException.
                this.setCtr(record.getCtr().doubleValue());
            } else {
                this.setCtr(-1);
            }

            // 平均点击价格
            if (0 != this.clks) {
                // Passing the copied value through setAcp(double) applies the 0.01 floor again.
                this.setAcp(record.getAcp().doubleValue());
            } else {
                this.setAcp(-1);
            }
            // 千次展现花费
            if (0 != this.srchs) {
                this.setCpm(record.getCpm().doubleValue());
            } else {
                this.setCpm(-1);
            }

            this.indirectTrans = record.getIndirectTrans();
            this.directTrans = record.getDirectTrans();

            this.srchuv = record.getSrchuv();
            this.clkuv = record.getClkuv();

            double srsur = -1;
            if (0 != this.srchuv) {
                srsur = this.srchs / (this.srchuv * 1.0);
                srsur = Double.parseDouble(ReportFieldFormatter.format2Decimal(srsur));
            }
            this.setSrsur(srsur);

            // 点击结果UV占有率
            if (0 != this.srchuv) {
                double cusur = record.getCusur().doubleValue();
                this.setCusur(cusur);
            } else {
                this.setCusur(-1);
            }

            double cocur = -1;
            if (0 != this.clkuv) {
                // 花费/点击UV，单位是元 转换成元/人次
                cocur = (this.cost * 1) / (this.clkuv * 1);
            }
            this.setCocur(cocur);

            this.holmesClks = record.getHolmesClks();
            this.arrivalCnt = record.getArrivalCnt();
            this.effectArrCnt = record.getEffectArrCnt();
            this.hopCnt = record.getHopCnt();

            if (0 != this.holmesClks) {
                this.setArrivalRate(record.getArrivalRate().doubleValue());
            } else {
                this.setArrivalRate(-1);
            }

            if (0 != this.arrivalCnt) {
                this.setHopRate(record.getHopRate().doubleValue());
            } else {
                this.setHopRate(-1);
            }

            // 页面停留总时间
            this.resTime = record.getResTime();
            // 平均页面停留时间（秒）
            Double avgResTime = -1.0;
            if (0 != this.effectArrCnt) {
                avgResTime = record.getAvgResTime().doubleValue();
                this.resTimeStr = ReportFieldFormatter.formatResTime((int) Math.round(avgResTime.doubleValue()));
                // Stores the source's own BigDecimal, so both objects refer to one instance;
                // BigDecimal is immutable, so neither can alter it for the other.
                this.avgResTime = record.getAvgResTime();
            } else {
                this.resTimeStr = "";
                this.setAvgResTime(-1);
            }
        }
    }

    /**
     * 从Item中将UV相关的值赋给当前类
     *
     * @param item
     */
    public void fillUvAndTrans(StatInfo item) {
        if (item == null) {
            // A null item resets the whole object.
            this.fillZeroStat();
        } else {
            // Copies conversions and UVs from the item, then derives srsur from this object's
            // srchs and cocur from this object's cost, so those must be set first. Unlike the Map
            // overload, cusur is computed as clkuv / srchuv rather than read.
            this.indirectTrans = item.getIndirectTrans();
            this.directTrans = item.getDirectTrans();

            this.srchuv = item.getSrchuv();
            this.clkuv = item.getClkuv();

            double srsur = -1;
            if (0 != this.srchuv) {
                srsur = this.srchs / (this.srchuv * 1.0);
                srsur = Double.parseDouble(ReportFieldFormatter.format2Decimal(srsur));
            }

            // 点击结果UV占有率
            double cusur = -1;
            if (0 != this.srchuv) {
                cusur = this.clkuv / (this.srchuv * 1.0);
            }

            double cocur = -1;
            if (0 != this.clkuv) {
                // 花费/点击UV，单位是元 转换成元/人次
                cocur = (this.cost * 1) / (this.clkuv * 1);
            }

            this.setSrsur(srsur);
            this.setCusur(cusur);
            this.setCocur(cocur);
        }
    }

    /**
     * 将record中的基本字段合并到当前对象中
     *
     * @param record
     */
    public void mergeBasicField(Map<String, Object> record) {
        // A null or empty record is a no-op.
        if (CollectionUtils.isEmpty(record)) {
            return;
        }
        // Only raw counts are summed, missing keys add nothing and the record is not modified;
        // ratio fields keep their earlier values until generateExtentionFields rebuilds them.
        Object rd = record.get("srchs");
        if (rd != null) {
            this.srchs += Long.parseLong(rd.toString());
        }
        rd = record.get("clks");
        if (rd != null) {
            this.clks += Long.parseLong(rd.toString());
        }
        rd = record.get("cost");
        if (rd != null) {
            // Rescaled on the way in, e.g. a record cost of 500 adds 5.0.
            this.cost += Double.parseDouble(rd.toString()) / 100.0;
        }

        rd = record.get("holmesClks");
        if (rd != null) {
            this.holmesClks += Long.parseLong(rd.toString());
        }
        rd = record.get("arrivalCnt");
        if (rd != null) {
            this.arrivalCnt += Long.parseLong(rd.toString());
        }
        rd = record.get("effectArrCnt");
        if (rd != null) {
            this.effectArrCnt += Long.parseLong(rd.toString());
        }
        rd = record.get("hopCnt");
        if (rd != null) {
            this.hopCnt += Long.parseLong(rd.toString());
        }
        rd = record.get("resTime");
        if (rd != null) {
            this.resTime += Integer.parseInt(rd.toString());
        }
    }

    /**
     * 将Item的基本字段合并到当前对象中
     *
     * @param item
     */
    public void mergeBasicField(StatInfo item) {
        // A null item is a no-op.
        if (item == null) {
            return;
        }

        // UV and conversion counts are not merged here, and ratios are left unchanged.
        this.srchs += item.getSrchs();
        this.clks += item.getClks();
        // The item's cost is added as stored, without the /100 the Map overload applies.
        this.cost += item.getCost();

        this.holmesClks += item.getHolmesClks();
        this.arrivalCnt += item.getArrivalCnt();
        this.effectArrCnt += item.getEffectArrCnt();
        this.hopCnt += item.getHopCnt();
        this.resTime += item.getResTime();
    }

    /**
     * 将record对象中的内容合并到本对象中，合并后重新计算ctr和acp， 注意：合并操作的对象必须没有经过统计计算
     */
    public void merge(Map<String, Object> record) {
        // A null or empty record is a no-op.
        if (CollectionUtils.isEmpty(record)) {
            return;
        }
        // Each key is summed into this object and the running total is written back into the
        // record, so afterwards the record holds the combined totals and the derived ratios, not
        // its own values.
        Object rd = record.get("srchs");
        if (rd != null) {
            this.srchs += Long.parseLong(rd.toString());
        }
        // Calling merge twice with the same map adds the combined totals, because the first call
        // overwrote the map's entries.
        record.put("srchs", this.srchs);
        rd = record.get("clks");
        if (rd != null) {
            this.clks += Long.parseLong(rd.toString());
        }
        record.put("clks", this.clks);
        rd = record.get("cost");
        if (rd != null) {
            // Rescaled like mergeBasicField, e.g. 500 adds 5.0.
            this.cost += Double.parseDouble(rd.toString()) / 100.0;
        }
        record.put("cost", this.cost);
        // 根据新的数据计算ctr和acp
        double ctr = -1;
        double cpm = -1;
        if (0 != this.srchs) {
            ctr = this.clks * 1.0 / this.srchs;
            // 千次展现花费
            cpm = (this.cost * 1000) / (this.srchs * 1.0);
        }
        // ctr and cpm are always written to the map, -1 when srchs is zero.
        record.put("ctr", ctr);
        record.put("cpm", cpm);
        double acp = -1;
        if (0 != this.clks) {
            // 平均点击价格
            acp = this.cost / (this.clks * 100.0);
        }
        record.put("acp", acp);
        this.setCtr(ctr);
        this.setAcp(acp);
        this.setCpm(cpm);

        // 搜索通用独立访客
        rd = record.get("srchuv");
        if (rd != null) {
            this.srchuv += Long.parseLong(rd.toString());
        }
        record.put("srchuv", this.srchuv);
        // 点击通用独立访客
        rd = record.get("clkuv");
        if (rd != null) {
            this.clkuv += Long.parseLong(rd.toString());
        }
        record.put("clkuv", this.clkuv);
        double srsur = -1;
        if (0 != this.srchuv) {
            srsur = this.srchs * 1.0 / this.srchuv;
            srsur = Double.parseDouble(ReportFieldFormatter.format2Decimal(srsur));
        }
        record.put("srsur", srsur);

        // 点击结果UV占有率
        double cusur = -1;
        if (0 != this.srchuv) {
            cusur = this.clkuv * 1.0 / this.srchuv;
        }
        record.put("cusur", cusur);

        // 单个网站访客平均花费
        double cocur = -1;
        if (0 != this.clkuv) {
            // 元/人
            cocur = this.cost / (this.clkuv * 100.0);
        }
        record.put("cocur", cocur);
        this.setSrsur(srsur);
        this.setCusur(cusur);
        this.setCocur(cocur);

        rd = record.get("holmesClks");
        if (rd != null) {
            this.holmesClks += Long.parseLong(rd.toString());
        }
        record.put("holmesClks", this.holmesClks);
        rd = record.get("arrivalCnt");
        if (rd != null) {
            this.arrivalCnt += Long.parseLong(rd.toString());
        }
        record.put("arrivalCnt", this.arrivalCnt);

        rd = record.get("effectArrCnt");
        if (rd != null) {
            this.effectArrCnt += Long.parseLong(rd.toString());
        }
        record.put("effectArrCnt", this.effectArrCnt);
        rd = record.get("hopCnt");
        if (rd != null) {
            this.hopCnt += Long.parseLong(rd.toString());
        }
        record.put("hopCnt", this.hopCnt);
        double arrivalRate = -1;
        if (0 != this.holmesClks) {
            arrivalRate = this.arrivalCnt * 1.0 / this.holmesClks;
        }
        record.put("arrivalRate", arrivalRate);
        this.setArrivalRate(arrivalRate);
        double hopRate = -1;
        if (0 != this.arrivalCnt) {
            hopRate = this.hopCnt * 1.0 / this.arrivalCnt;
        }
        record.put("hopRate", hopRate);
        this.setHopRate(hopRate);
        rd = record.get("resTime");
        if (rd != null) {
            // The long from parseLong is narrowed back to int by the compound assignment, so a
            // total past the int range wraps around.
            this.resTime += Long.parseLong(rd.toString());
        }
        record.put("resTime", this.resTime);
        Double avgResTime = -1.0;
        if (0 != this.effectArrCnt) {
            avgResTime = this.resTime * 1.0 / this.effectArrCnt;
        }
        record.put("avgResTime", avgResTime);
        this.setAvgResTime(avgResTime);
        String resTimeStr = ReportFieldFormatter.formatResTime((int) Math.round(avgResTime.doubleValue()));
        // The formatted stay time is also written into the record, under resTimeStr.
        record.put("resTimeStr", resTimeStr);
        this.setResTimeStr(resTimeStr);

        // 直接转化
        rd = record.get("directTrans");
        if (rd != null) {
            this.directTrans += Long.parseLong(rd.toString());
        }
        record.put("directTrans", this.directTrans);

        // 间接转化
        rd = record.get("indirectTrans");
        if (rd != null) {
            this.indirectTrans += Long.parseLong(rd.toString());
        }
        record.put("indirectTrans", this.indirectTrans);
    }

    public BigDecimal getAcp() {
        return acp;
    }

    public void setAcp(double acp) {
        // Positive values below 0.01 are raised to 0.01, e.g. 0.004 becomes 0.01; zero and the -1
        // sentinel pass through unchanged.
        if (acp > 0.00 && acp < 0.01) {
            acp = 0.01;
        }

        this.acp = ReportConstants.doubleToBigDecimal(acp);
    }

    /**
     * 计算除基本项外的衍生指标函数，例如： ctr等 缺省初始化函数，-1表示没有取得任何数据，不是统计结果，是默认值。
     *
     */
    public void generateExtentionFields() {
        /* 计算CTR和ACP */
        double ctr = -1;
        // Rebuilds every ratio from the counts now on the object; mergeBasicField sums counts but
        // leaves ratios unchanged, and this method is the one that brings them back in line with
        // the totals.
        double cpm = -1;
        if (0 != this.srchs) {
            // ctr stays -1 when clks is 0 and cpm stays -1 when cost is 0, even with searches
            // present. Example: srchs 2000, clks 50 and cost 100.0 give ctr 0.025 and cpm 50.0.
            if (this.clks > 0) {
                ctr = this.clks * 1.0 / this.srchs;
            }
            // 千次展现花费
            if (this.cost > 0) {
                cpm = (this.cost * 1000) / (this.srchs * 1.0);
            }
        }

        double acp = -1;
        // Same example: acp = 100.0 / 50 = 2.0.
        if (0 != this.clks && this.cost > 0) {
            // 平均点击价格
            acp = this.cost / (this.clks * 1.0);
        }
        this.setCtr(ctr);
        this.setAcp(acp);
        this.setCpm(cpm);

        double srsur = -1;
        double cusur = -1;
        double cocur = -1;
        // With srchuv 500 and clkuv 40: srsur = 2000 / 500 = 4.0, cusur = 40 / 500 = 0.08, and
        // below cocur = 100.0 / 40 = 2.5.
        if (0 != this.srchuv) {
            srsur = this.srchs / (this.srchuv * 1.0);
            srsur = Double.parseDouble(ReportFieldFormatter.format2Decimal(srsur));

            cusur = this.clkuv / (this.srchuv * 1.0);
        }
        if (0 != this.clkuv) {
            cocur = this.cost / (this.clkuv * 1.0);
        }
        this.setSrsur(srsur);
        this.setCusur(cusur);
        this.setCocur(cocur);

        double arrivalRate = -1;
        double hopRate = -1;

        // Example: holmesClks 50 and arrivalCnt 45 give arrivalRate 0.9; hopCnt 90 then gives
        // hopRate 90 / 45 = 2.0.
        if (0 != this.holmesClks) {
            arrivalRate = this.arrivalCnt / (this.holmesClks * 1.0);
        }
        if (0 != this.arrivalCnt) {
            hopRate = this.hopCnt / (this.arrivalCnt * 1.0);
        }
        this.setArrivalRate(arrivalRate);
        this.setHopRate(hopRate);

        Double avgResTime = -1.0;
        // Example: resTime 900 over effectArrCnt 30 gives 30.0; with no effective arrivals
        // avgResTime is -1 and formatResTime receives -1.
        if (0 != this.effectArrCnt) {
            avgResTime = this.resTime / (this.effectArrCnt * 1.0);
        }
        this.setAvgResTime(avgResTime);
        String resTimeStr = ReportFieldFormatter.formatResTime((int) Math.round(avgResTime.doubleValue()));
        this.setResTimeStr(resTimeStr);
    }

    @Override
    public String toString() {
        // Prints the simple class name followed by every non-static, non-transient field,
        // including inherited ones.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * The BigDecimal overloads store the object as given, bypassing doubleToBigDecimal and the
     * 0.01 floor in setAcp(double).
     */
    public void setCtr(BigDecimal ctr) {
        this.ctr = ctr;
    }

    public void setAcp(BigDecimal acp) {
        this.acp = acp;
    }

    public void setCpm(BigDecimal cpm) {
        this.cpm = cpm;
    }

    public long getClks() {
        return clks;
    }

    public void setClks(long clks) {
        this.clks = clks;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public BigDecimal getCpm() {
        return cpm;
    }

    public void setCpm(double cpm) {
        // Converts through ReportConstants.doubleToBigDecimal, as every double ratio setter in
        // this class does.
        this.cpm = ReportConstants.doubleToBigDecimal(cpm);
    }

    public BigDecimal getCtr() {
        return ctr;
    }

    public void setCtr(double ctr) {
        this.ctr = ReportConstants.doubleToBigDecimal(ctr);
    }

    public long getSrchs() {
        return srchs;
    }

    public void setSrchs(long srchs) {
        this.srchs = srchs;
    }

    public long getDirectTrans() {
        return directTrans;
    }

    public void setDirectTrans(long directTrans) {
        this.directTrans = directTrans;
    }

    public long getIndirectTrans() {
        return indirectTrans;
    }

    public void setIndirectTrans(long indirectTrans) {
        this.indirectTrans = indirectTrans;
    }

    /**
     * @return the srchuv
     */
    public long getSrchuv() {
        return srchuv;
    }

    /**
     * @param srchuvs the srchuv to set
     */
    public void setSrchuv(long srchuvs) {
        this.srchuv = srchuvs;
    }

    /**
     * @return the clkuv
     */
    public long getClkuv() {
        return clkuv;
    }

    /**
     * @param clkuvs the clkuv to set
     */
    public void setClkuv(long clkuvs) {
        this.clkuv = clkuvs;
    }

    /**
     * @return the transuv
     */
    public long getTransuv() {
        // transuv is reached only through these accessors; no fill, merge or reset method sets it.
        return transuv;
    }

    /**
     * @param transuvs the transuv to set
     */
    public void setTransuv(long transuvs) {
        this.transuv = transuvs;
    }

    /**
     * @return the srsur
     */
    public BigDecimal getSrsur() {
        return srsur;
    }

    /**
     * @param srsur the srsur to set
     */
    public void setSrsur(double srsur) {
        this.srsur = ReportConstants.doubleToBigDecimal(srsur);
    }

    /**
     * @param srsur the srsur to set
     */
    public void setSrsur(BigDecimal srsur) {
        this.srsur = srsur;
    }

    /**
     * @return the cusur
     */
    public BigDecimal getCusur() {
        return cusur;
    }

    /**
     * @param cusur the cusur to set
     */
    public void setCusur(double cusur) {
        this.cusur = ReportConstants.doubleToBigDecimal(cusur);
    }

    /**
     * @param cusur the cusur to set
     */
    public void setCusur(BigDecimal cusur) {
        this.cusur = cusur;
    }

    /**
     * @return the cocur
     */
    public BigDecimal getCocur() {
        return cocur;
    }

    /**
     * @param cocur the cocur to set
     */
    public void setCocur(double cocur) {
        this.cocur = ReportConstants.doubleToBigDecimal(cocur);
    }

    /**
     * @param cocur the cocur to set
     */
    public void setCocur(BigDecimal cocur) {
        this.cocur = cocur;
    }

    /**
     * @return the holmesClks
     */
    public long getHolmesClks() {
        return holmesClks;
    }

    /**
     * @param holmesClks the holmesClks to set
     */
    public void setHolmesClks(long holmesClks) {
        this.holmesClks = holmesClks;
    }

    /**
     * @return the arrivalCnt
     */
    public long getArrivalCnt() {
        return arrivalCnt;
    }

    /**
     * @param arrivalCnt the arrivalCnt to set
     */
    public void setArrivalCnt(long arrivalCnt) {
        this.arrivalCnt = arrivalCnt;
    }

    /**
     * @return the effectArrCnt
     */
    public long getEffectArrCnt() {
        return effectArrCnt;
    }

    /**
     * @param effectArrCnt the effectArrCnt to set
     */
    public void setEffectArrCnt(long effectArrCnt) {
        this.effectArrCnt = effectArrCnt;
    }

    /**
     * @return the hopCnt
     */
    public long getHopCnt() {
        return hopCnt;
    }

    /**
     * @param hopCnt the hopCnt to set
     */
    public void setHopCnt(long hopCnt) {
        this.hopCnt = hopCnt;
    }

    /**
     * @return the arrivalRate
     */
    public BigDecimal getArrivalRate() {
        return arrivalRate;
    }

    /**
     * @param arrivalRate the arrivalRate to set
     */
    public void setArrivalRate(double arrivalRate) {
        this.arrivalRate = ReportConstants.doubleToBigDecimal(arrivalRate);
    }

    /**
     * @param arrivalRate
     */
    public void setArrivalRate(BigDecimal arrivalRate) {
        this.arrivalRate = arrivalRate;
    }

    /**
     * @return the hopRate
     */
    public BigDecimal getHopRate() {
        return hopRate;
    }

    /**
     * @param hopRate the hopRate to set
     */
    public void setHopRate(double hopRate) {
        this.hopRate = ReportConstants.doubleToBigDecimal(hopRate);
    }

    /**
     * @param hopRate
     */
    public void setHopRate(BigDecimal hopRate) {
        this.hopRate = hopRate;
    }

    /**
     * @return the resTime
     */
    public int getResTime() {
        return resTime;
    }

    /**
     * @param resTime the resTime to set
     */
    public void setResTime(int resTime) {
        this.resTime = resTime;
    }

    /**
     * @return the resTimeStr
     */
    public String getResTimeStr() {
        return resTimeStr;
    }

    /**
     * @param resTimeStr the resTimeStr to set
     */
    public void setResTimeStr(String resTimeStr) {
        this.resTimeStr = resTimeStr;
    }

    /**
     * @return the avgResTime
     */
    public BigDecimal getAvgResTime() {
        return avgResTime;
    }

    /**
     * @param avgResTime the avgResTime to set
     */
    public void setAvgResTime(double avgResTime) {
        // Only a double overload exists for avgResTime; fillStatRecord(StatInfo) assigns the field
        // directly when it keeps a source BigDecimal.
        this.avgResTime = ReportConstants.doubleToBigDecimal(avgResTime);
    }

}
