/*
 * Static helpers for interest records, groups and plans: id extraction into lists or sets,
 * list-to-map indexing, SQL in-list formatting, and hierarchy handling. parseToSelectedITVo builds
 * a forest of InterestVo roots from selected ids by climbing parents through up2Root, and
 * getITCount, getMinItName and getItInfo summarise such a forest. getDeleteAndAddItIds works out
 * which ids to delete and which to add after a user removes interests; it uses merge and
 * removeParentFromSet to replace an ancestor with its remaining children. All hierarchy code reads
 * parents and children from a map of InterestCacheObject keyed by id.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.bo.BaseCproGroupIT;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.vo.GroupPackInterestKey;
import com.baidu.beidou.cprogroup.vo.InterestCacheObject;
import com.baidu.beidou.cprogroup.vo.InterestVo;
import com.baidu.beidou.cproplan.bo.CproPlan;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Interest Util, 对多个包的操作之类应放在这里
 * 
 */
public class ITUtils {

    /**
     * 将数组转换成 SQL for 'in' 中使用的格式
     * 
     * @param params
     *            - 来自数组
     * @return
     */
    public static final <N extends Number> String connectAsSQL(N[] params) {
        // Empty input is rejected up front; without this check the builder would have no first
        // character for setCharAt to replace.
        if (params.length == 0) {
            throw new RuntimeException("params has no element in array!");
        }

        StringBuilder sb = new StringBuilder();

        for (N n : params) {
            // Each element is prefixed with a comma, and the leading comma is then turned into the
            // open bracket: {1,2,3} builds ",1,2,3" and returns "(1,2,3)".
            sb.append(',').append(n);
        }
        sb.setCharAt(0, '(');
        sb.append(')');

        return sb.toString();
    }

    public static final String connect(Object... os) {
        // Concatenates the string form of each argument with no separator; a null argument appears
        // as "null", and the capacity is only a starting size.
        StringBuilder sb = new StringBuilder(os.length * 4);

        for (Object str : os) {
            sb.append(str);
        }

        return sb.toString();
    }

    /**
     * 提取ITs中的itId列表
     * 
     * @param ITs
     * @return
     */
    public static final <E extends BaseCproGroupIT> List<Long> extractKeys(Collection<E> ITs) {
        // Keeps input order and duplicates, unlike the Set-returning extractors below.
        List<Long> keys = new LinkedList<Long>();

        for (E it : ITs) {
            keys.add(it.getItId());
        }

        return keys;
    }

    /**
     * 从ITs中提取Set<GroupId>
     * 
     * @param ITs
     * @return
     */
    public static final <E extends BaseCproGroupIT> Set<Integer> extractGroupIds(Collection<E> ITs) {
        Set<Integer> keys = new HashSet<Integer>();

        for (E it : ITs) {
            keys.add(it.getGroupId());
        }

        return keys;
    }

    /**
     * 从ITs中提取Set<PlanId>
     * 
     * @param ITs
     * @return
     */
    public static final <E extends BaseCproGroupIT> Set<Integer> extractPlanIds(Collection<E> ITs) {
        Set<Integer> keys = new HashSet<Integer>();

        for (E it : ITs) {
            keys.add(it.getPlanId());
        }

        return keys;
    }

    /**
     * 将 list转成一个map，key由getMethodName指定的方法取得
     * 
     * @param list
     * @param genericClass
     * @param getMethodName
     * @return
     */
    public static final <T, K> Map<K, T> trans2Map(List<T> list, Class<T> genericClass, String getMethodName) {
        Map<K, T> map = new HashMap<K, T>();

        try {
            // The method is resolved once, before the loop, so a missing name fails even for an
            // empty list; it must be public and take no arguments.
            Method method = genericClass.getMethod(getMethodName);
            for (T t : list) {

                @SuppressWarnings("unchecked")
                K key = (K) method.invoke(t);
                // Items with equal keys overwrite each other, so the last in list order stays.
                map.put(key, t);
            }

        } catch (IllegalAccessException e) {
            throw new RuntimeException("method is unaccessable");
        } catch (InvocationTargetException e) {
            throw new RuntimeException("error generic class of map's key");
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("no method called " + getMethodName);
        }

        return map;
    }

    /**
     * 从interests list中提取Set<Iid>
     * 
     * @param list
     * @return
     */
    public static final <T extends BaseCproGroupIT> Set<Integer> extractInterestIds(List<T> list) {

        Set<Integer> set = new HashSet<Integer>();
        for (T t : list) {
            set.add(t.getIid());
        }

        return set;
    }

    /**
     * 将 group list转成一个map
     * 
     * @param groups
     * @return
     */
    public static final Map<Integer, CproGroup> trans2GroupMap(List<CproGroup> groups) {
        if (groups == null || groups.size() == 0) {
            // Null or empty input returns the immutable empty map; otherwise a new HashMap is
            // built in which a later group with the same id replaces an earlier one.
            return Collections.emptyMap();
        }

        Map<Integer, CproGroup> groupMap = new HashMap<Integer, CproGroup>();

        for (CproGroup o : groups) {
            groupMap.put(o.getGroupId(), o);
        }

        return groupMap;
    }

    /**
     * 将 plan list转成一个map
     * 
     * @param plans
     * @return
     */
    public static final Map<Integer, CproPlan> trans2PlanMap(List<CproPlan> plans) {
        // Same contract as trans2GroupMap, keyed by plan id.
        if (plans == null || plans.size() == 0) {
            return Collections.emptyMap();
        }

        Map<Integer, CproPlan> planMap = new HashMap<Integer, CproPlan>();

        for (CproPlan o : plans) {
            planMap.put(o.getPlanId(), o);
        }

        return planMap;
    }

    public static final List<Integer> extractPlanIdsFromGroups(List<CproGroup> groups) {
        if (groups == null || groups.size() == 0) {
            return Collections.emptyList();
        }

        // The set removes duplicate plan ids; the returned LinkedList follows HashSet iteration
        // order, not input order.
        Set<Integer> planIds = new HashSet<Integer>();

        for (CproGroup o : groups) {
            planIds.add(o.getPlanId());
        }

        return new LinkedList<Integer>(planIds);
    }

    public static final List<Integer> extractGroupIdsFromInterestKeys(List<GroupPackInterestKey> keys) {
        if (keys == null || keys.size() == 0) {
            return Collections.emptyList();
        }

        Set<Integer> groupIds = new HashSet<Integer>();

        for (GroupPackInterestKey o : keys) {
            groupIds.add(o.getGroupId());
        }

        return new LinkedList<Integer>(groupIds);
    }

    /**
     * 过滤掉为null或0的gpId
     * 
     * @param keys
     * @return
     */
    public static final List<Long> extractGpIdsFromInterestKeys(List<GroupPackInterestKey> keys) {
        if (keys == null || keys.size() == 0) {
            return Collections.emptyList();
        }

        List<Long> gpIds = new LinkedList<Long>();

        Long gpId;
        for (GroupPackInterestKey o : keys) {
            gpId = o.getGpId();

            // Unlike the group-id variant, duplicates survive and order follows the input.
            if (gpId != null && gpId != 0) {
                gpIds.add(gpId);
            }
        }

        return gpIds;
    }

    public static final List<Integer> extractGroupIdsFromGroups(List<CproGroup> groups) {
        // There is no null guard here, unlike the other group helpers: a null list throws, and
        // duplicate ids are kept.
        List<Integer> groupIds = new LinkedList<Integer>();

        for (CproGroup o : groups) {
            groupIds.add(o.getGroupId());
        }

        return groupIds;
    }

    /**
     * 将选中的id列表 转换成父子关联的interestvo数据结构 次方法的目标主要是为了 后边getITCount方法作数据源
     * 
     * @param interestMap
     * @param selectedIds
     * @return
     */
    public static final List<InterestVo> parseToSelectedITVo(Map<Integer, InterestCacheObject> interestMap,
            List<Integer> selectedIds) {
        // 返回结果容器
        List<InterestVo> vos = new LinkedList<InterestVo>();

        // 用于维护已加载对象的映射关系 <id, obj>
        Map<Integer, InterestVo> loadedMap = new HashMap<Integer, InterestVo>();

        InterestCacheObject o;
        InterestVo vo;
        // Example: with root 1 and child 12, selecting [12, 1] first creates 12 and climbs to an
        // unselected 1, which becomes the root entry. It then finds 1 already loaded and only
        // marks it selected. Selecting [1, 12] gives the same single root.
        for (Integer iid : selectedIds) {
            o = interestMap.get(iid);
            if (o == null) {
                continue;
            }

            vo = loadedMap.get(iid);
            // An id that is already loaded, either as an ancestor or because it repeats in
            // selectedIds, is already linked into the forest, so it is only marked selected.
            if (vo != null) {
                vo.setSelected(true);
                continue;
            }

            vo = new InterestVo(o);
            loadedMap.put(iid, vo);

            // 表示这个兴趣ID是选中的
            vo.setSelected(true);

            if (o.getParentId() == 0) {
                vos.add(vo);
            } else {
                // Non-root ids are linked under their parent chain instead of being added to vos
                // directly, so vos ends up holding roots only.
                up2Root(vo, loadedMap, interestMap, vos);
            }
        }

        return vos;
    }

    // 查找直到父ID才是0为止， 也就是找到根目录。
    // 这里，只有传入的非root的interest才会进起递归
    private static void up2Root(InterestVo vo, Map<Integer, InterestVo> loadedMap,
            Map<Integer, InterestCacheObject> interestMap, List<InterestVo> vos) {
        // current's parent id
        int parentId = vo.getParentId();

        // 父ID已加载， 只需将自己放入父ID的孩子列表中即可
        InterestVo parentVo = loadedMap.get(parentId);
        // A loaded parent is already linked up to its root, so climbing stops here.
        if (parentVo != null) {
            parentVo.getChildren().add(vo);
        }
        // 父ID未加载， 先加载父ID， 再将自己放入
        else {
            // 包装，但没有子
            parentVo = new InterestVo(interestMap.get(parentId), false);
            // The parent id must exist in interestMap, because its entry is wrapped without a
            // check; the wrapper starts unselected.
            parentVo.getChildren().add(vo);

            // Registering the parent lets later ids with the same ancestor attach to it instead of
            // creating a duplicate root.
            loadedMap.put(parentId, parentVo);

            // 父ID为0， 表示已找到根
            if (parentVo.getParentId() == 0) {
                vos.add(parentVo);
            }
            // 未找到根， 继续向上查找
            else {
                up2Root(parentVo, loadedMap, interestMap, vos);
            }
        }
    }

    /**
     * 
     * @param existItIds
     * @param userDel
     * @param toDel
     * @param toAdd
     * @param itCache
     */
    public static void getDeleteAndAddItIds(Set<Integer> existItIds, List<Integer> userDel, List<Integer> toDel,
            Set<Integer> toAdd, Map<Integer, InterestCacheObject> itCache) {
        // 1
        toAdd.addAll(merge(existItIds, userDel, itCache));

        // 2
        List<Integer> list = new LinkedList<Integer>(toAdd);

        // Ids that are both kept after the deletion and already stored need no change, so they
        // leave both sets; iterating a copy lets toAdd shrink during the loop. Example: existing
        // {1, 20}, where 1 has children 11, 12 and 13, and the user deletes 11. merge yields {20,
        // 12, 13}, 20 drops from both sets, toAdd ends as {12, 13} and toDel as [1].
        for (Integer id : list) {
            if (existItIds.contains(id) && toAdd.contains(id)) {
                // existItIds is the caller's set and is changed in place; whatever remains in it
                // becomes toDel.
                existItIds.remove(id);
                toAdd.remove(id);
            }
        }

        // 3
        for (Integer o : existItIds) {
            toDel.add(o);
        }
    }

    /**
     * the second step, to merge interest (从原数据库读取到的existIds，合并用户选择删除之后的结果)
     * 
     * @return 删除后，剩余的子集，需要组合后，才能知道全不全，可能是内容。
     */
    private static Set<Integer> merge(Set<Integer> existInterestIds, List<Integer> toDeleteIds,
            Map<Integer, InterestCacheObject> cache) {
        // 操作集
        Set<Integer> toOperateSet = new HashSet<Integer>(existInterestIds);

        // Deletions apply to a copy of the stored ids, so existInterestIds is not changed by this
        // method.
        for (Integer id : toDeleteIds) {
            // 用户定制或排除（不考虑他们）
            if (id > InterestConstant.MAX_INTEREST_ID) {
                // Ids above MAX_INTEREST_ID are removed directly with no hierarchy handling, so
                // they need no cache entry.
                toOperateSet.remove(id);
                continue;
            }

            // 移除根（单独处理成removeParentFromSet）
            if (toOperateSet.contains(id)) {
                toOperateSet.remove(id);
            }

            InterestCacheObject o = cache.get(id);
            // Every other deleted id must be in the cache, because its entry is dereferenced
            // without a check; removing all its descendant keys drops any stored subtree below it.
            List<Integer> allChildren = cache.get(id).getAllChildrenKeys();

            // 移除所有子集
            toOperateSet.removeAll(allChildren);

            // 移除双亲
            removeParentFromSet(toOperateSet, o, cache);
        }
        return toOperateSet;
    }

    /**
     * 删除顶级父级节点
     * 
     * @param toOperateSet
     *            = preSet
     * @param o
     *            = selfNode
     * @param cache
     *            = interestCache
     * @return
     */
    private static boolean removeParentFromSet(Set<Integer> toOperateSet, InterestCacheObject o,
            Map<Integer, InterestCacheObject> cache) {

        // Walks upward from o until it meets an ancestor held in the set or reaches a root, where
        // parentId 0 returns false.
        Integer parentId = o.getParentId();
        // 到了根目录
        if (parentId == 0) {
            return false;
        }

        InterestCacheObject parent = cache.get(parentId);

        // 存在父级直接删除，并把兄弟节点keyid放入preSet
        if (toOperateSet.contains(parentId)) {
            // The ancestor is replaced by its direct children minus the node on the path, so the
            // set still covers the parent's other branches.
            toOperateSet.remove(parentId);
            toOperateSet.addAll(parent.getChildrenKeys());
            toOperateSet.remove(o.getId()); // 任何时候都不能让自身出现在toOperateSet中
            return true; // 在父set中存在，就停止了~之前的自下而上的递归
        } else { // not contains parentid
            // 在父级出没有~则中递归上去
            if (removeParentFromSet(toOperateSet, parent, cache)) {
                // if true, all offspring of parent and parent himself are
                // removed
                toOperateSet.addAll(parent.getAllChildrenKeys());
                // Keys are added only in the frame whose recursive call returned true, one level
                // below the frame that found the ancestor. That frame then returns false, so
                // frames nearer the deleted id add nothing.
                toOperateSet.remove(o.getId()); // 任何时候都不能让自身出现在toOperateSet中
            }
            // 如果有返回父级正在的，就停止了~之前的自下而上的递归
            return false;
        }
    }

    /**
     * 得到List<InterestVo>中所有叶子几点的count
     * 
     * @param list
     * @return total leaves count
     */
    public static int getITCount(List<InterestVo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        }
        int count = 0;
        for (InterestVo interestVo : list) {
            // Only entries with parent 0 are read. Example: a selected root with two children
            // counts 1 and an unselected root with three children counts 3, giving 4.
            if (interestVo.getParentId() == 0) {// 父1级别的节点
                if (interestVo.getIsSelected()) {
                    // 该父节点被选中则+1，在前端view上，该选中的节点不会展开，所以算该父节点的个数，而不是它的子节点数目
                    count++;
                } else {
                    // An unselected root contributes only its direct children, whatever lies below
                    // them.
                    count += interestVo.getChildren().size();
                }
            }
        }
        return count;
    }

    /**
     * 得到List<InterestVo>中所有叶子几点中id最小的所代表的name
     * 
     * @param list
     * @return name of the leaf with the min id
     */
    public static String getMinItName(List<InterestVo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        // Entries are gathered by the same rule as getITCount, then ids are sorted ascending to
        // pick the smallest.
        Map<Integer, String> map = new HashMap<Integer, String>();
        for (InterestVo interestVo : list) {
            if (interestVo.getParentId() == 0) {// 父1级别的节点
                if (interestVo.getIsSelected()) {
                    map.put(interestVo.getId(), interestVo.getName());
                } else {
                    List<InterestVo> children = interestVo.getChildren();
                    for (InterestVo child : children) {
                        map.put(child.getId(), child.getName());
                    }
                }
            }
        }
        List<Integer> itids = new ArrayList<Integer>();
        itids.addAll(map.keySet());
        Collections.sort(itids);

        // If every root is unselected and childless, the map is empty and itids.get(0) throws
        // IndexOutOfBoundsException.
        return map.get(itids.get(0));
    }

    /**
     * 从已选择的节点得到List<InterestVo>，然后获取其中根节点的个数和最小的根节点ID 多个方法调用，所以封装了方法
     * 
     * @param ids
     * @param interestMap
     * @return
     */
    public static Map<String, Integer> getItInfo(List<Integer> ids, Map<Integer, InterestCacheObject> interestMap) {
        Map<String, Integer> result = new HashMap<String, Integer>();
        List<InterestVo> itVos = parseToSelectedITVo(interestMap, ids);
        // Only root ids are compared; with no roots, count is 0 and minId stays Integer.MAX_VALUE.
        int minId = Integer.MAX_VALUE;
        for (InterestVo vo : itVos) {
            if (vo.getId() < minId) {
                minId = vo.getId();
            }
        }
        result.put("count", itVos.size());
        result.put("minId", minId);
        return result;
    }
}
