/*
 * Helpers for exclusion lists: they filter candidate keywords, index groups and plans by id into
 * caller-supplied maps, sort list rows in place, cut one page out of a list, and append exclusion
 * records to another list. All methods are static and keep no state. The map, sort and copy
 * methods change the collections passed in, while pageList and vaildateWordsExclude build new
 * lists.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.WordExclude;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.constant.ExcludeConstant;
import com.baidu.beidou.cprogroup.vo.ExcludeListBaseVo;
import com.baidu.beidou.cprogroup.vo.WordExcludeListVo;
import com.baidu.beidou.cproplan.bo.CproPlan;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 关键词、Url排除工具类
 * 
 */
public class ExcludeUtil {

    /**
     * 筛选出合法的A级关键词
     * @param wordExcludes
     * @return List<String>
     */
    public static List<String> vaildateWordsExclude(List<String> wordExcludes) {
        List<String> filterWord = new ArrayList<String>();
        boolean isWordValid = false;

        // A keyword is kept when KTKeywordUtil.validateKeyword returns non-null. The caller's
        // original string is added rather than that return value, and order and duplicates are
        // preserved. A null list throws NullPointerException here.
        for (String keyword : wordExcludes) {
            isWordValid = KTKeywordUtil.validateKeyword(keyword) != null ? true : false;

            if (isWordValid) {
                filterWord.add(keyword);
            }
        }
        return filterWord;
    }

    /**
     * List转换成Map格式
     * @param groups
     * @param groupMap
     * @return Map<Integer,CproGroup>
     */
    public static Map<Integer, CproGroup> trans2GroupMap(List<CproGroup> groups,
                                                         Map<Integer, CproGroup> groupMap) {
        if (groups == null || groups.size() == 0) {
            return groupMap;
        }

        for (CproGroup o : groups) {
            // Fills and returns the caller's own map, so a later group with the same id replaces
            // the earlier entry. A null or empty list returns the map untouched.
            groupMap.put(o.getGroupId(), o);
        }
        return groupMap;
    }

    /**
     * List转换成Map格式
     * @param plans
     * @param planMap
     * @return Map<Integer,CproPlan>
     */
    public static Map<Integer, CproPlan> trans2PlanMap(List<CproPlan> plans,
                                                       Map<Integer, CproPlan> planMap) {
        if (plans == null || plans.size() == 0) {
            return planMap;
        }

        for (CproPlan o : plans) {
            // Same contract as trans2GroupMap, keyed by plan id: the passed map is filled and
            // returned, and later duplicates win.
            planMap.put(o.getPlanId(), o);
        }
        return planMap;
    }

    /**
     * list实现分页功能
     * @param baseVoList
     * @param page
     * @param pageSize
     * @return
     */
    public static <T extends ExcludeListBaseVo> List<T> pageList(List<T> baseVoList,
                                                                 Integer page, Integer pageSize) {
        List<T> splitList = new ArrayList<T>();
        if (CollectionUtils.isNotEmpty(baseVoList)) {
            int count = baseVoList.size();
            // A page size below 1 falls back to the default. page is zero-based, and once the list
            // is non-empty neither Integer may be null, or unboxing throws.
            if (pageSize < 1) {
                pageSize = ExcludeConstant.EXCLUDE_LIST_DEFAULT_PAGE_SIZE;
            }
            // Example: 25 rows, pageSize 10 and page 2 give fromIdx 20 and toIdx 30, which is
            // clipped to 25, so 5 rows come back; page 3 gives fromIdx 30 >= 25 and an empty list.
            // A negative page gives a negative fromIdx, and subList throws
            // IndexOutOfBoundsException.
            int fromIdx = page * pageSize;
            int toIdx = fromIdx + pageSize;

            if (fromIdx >= count) {
                return splitList;
            }

            if (toIdx > count) {
                toIdx = count;
            }

            // The rows are copied out of the subList view, so the returned list stays usable if
            // the source list later changes size.
            splitList.addAll(baseVoList.subList(fromIdx, toIdx));
        }

        return splitList;
    }

    /**
     * 按id倒序排列，词排除先按类型升序
     * @param excludeList
     * void
     */
    public static <T extends ExcludeListBaseVo> void orderById(List<T> excludeList) {
        // Sorts in place. Only o1's class is tested, so the list must hold either all
        // WordExcludeListVo rows or none; a mix can fail the cast of o2.
        Collections.sort(excludeList, new Comparator<T>() {

            @Override
            public int compare(T o1, T o2) {
                if (o1 instanceof WordExcludeListVo) {
                    WordExcludeListVo wO1 = (WordExcludeListVo) o1;
                    WordExcludeListVo wO2 = (WordExcludeListVo) o2;
                    // Word excludes are grouped by type ascending, with the largest id first
                    // within a type: rows (type 1, id 3), (1, 7) and (2, 5) sort as (1, 7), (1,
                    // 3), (2, 5).
                    int i = wO1.getType() - wO2.getType();
                    if (i == 0) {
                        // Ids sort in descending order.
                        return Long.compare(wO2.getId(), wO1.getId());
                    } else {
                        return i;
                    }
                } else {
                    return Long.compare(o2.getId(), o1.getId());
                }
            }

        });
    }

    public static <T extends ExcludeListBaseVo> void orderByBlock(List<T> excludeList) {
        Collections.sort(excludeList, new Comparator<T>() {

            @Override
            public int compare(T o1, T o2) {
                // Rows are ordered by plan name, then by group name, both compared with a
                // Chinese-locale Collator. A new Collator is fetched for every comparison.
                Collator collator = Collator.getInstance(java.util.Locale.CHINA);
                int i = collator.compare(o1.getPlanName(), o2.getPlanName());
                if (i == 0) {
                    int j = collator.compare(o1.getGroupName(), o2.getGroupName());
                    if (j == 0) {
                        if (o1 instanceof WordExcludeListVo) {
                            WordExcludeListVo wO1 = (WordExcludeListVo) o1;
                            WordExcludeListVo wO2 = (WordExcludeListVo) o2;
                            int k = wO1.getType() - wO2.getType();
                            if (k == 0) {
                                // Final tie-breaks use objId ascending, after type ascending for
                                // word excludes; unlike orderById, nothing here compares getId.
                                return Long.compare(wO1.getObjId(), wO2.getObjId());
                            } else {
                                return k;
                            }
                        } else {
                            return Long.compare(o1.getObjId(), o2.getObjId());
                        }
                    } else {
                        return j;
                    }
                } else {
                    return i;
                }
            }

        });
    }

    /**
     * 拷贝列表
     * 
     * @param sourceList
     * @param toList
     */
    public static void copyWordExcludes(List<WordExclude> sourceList,
                                        List<WordExclude> toList) {
        if (CollectionUtils.isNotEmpty(sourceList) && toList != null) {
            for (WordExclude exclude : sourceList) {
                // Appends the same object references, so toList shares elements with sourceList. A
                // null toList or an empty source is a silent no-op.
                toList.add(exclude);
            }
        }
    }

    /**
     * @param sourceList
     * @param toList
     */
    public static void copyWordPackExcludes(List<WordPackExclude> sourceList,
                                            List<WordPackExclude> toList) {
        if (CollectionUtils.isNotEmpty(sourceList) && toList != null) {
            for (WordPackExclude packExclude : sourceList) {
                // Same behaviour as copyWordExcludes, for word-pack excludes.
                toList.add(packExclude);
            }
        }
    }
}
