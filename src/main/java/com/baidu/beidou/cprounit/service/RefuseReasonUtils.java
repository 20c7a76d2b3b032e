package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprounit.constant.CproUnitConstant;
import com.baidu.beidou.cprounit.exception.RefuseReasonFormatException;
import com.baidu.ub.beidou.refusereason.bo.Reason;
import com.baidu.beidou.util.vo.KeyValueVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 拒绝原因工具类
 * 
 * 
 */
@Service
public final class RefuseReasonUtils {

    
    /**
     * Static, but set through the instance setter when Spring creates this bean. Until then, every
     * static delegate below throws NullPointerException.
     */
    private static RefuseReasonProvider refuseReasonProvider;
    
    /**
     * Constructor,私有化
     */
    private RefuseReasonUtils() {
    }

    /**
     * 获得拒绝原因，用于与前端的接口
     * <p>
     * 会对原因进行排序
     * <p>
     * 此函数不检查 idList 正确性
     * 
     * @param reasonIdList
     * @return
     */
    public static String getRefuseReason(List<Integer> reasonIdList) {
        return refuseReasonProvider.getRefuseReason(reasonIdList);
    }

    /**
     * 生成拒绝原因ID的List，用于与前端的接口
     * <p>
     * 此函数不检查 nativeReasons 正确性
     * 
     * @param nativeReasons
     * @return
     */
    public static List<Integer> generateRefuseReasonIds(String nativeReasons) {
        return refuseReasonProvider.generateRefuseReasonIds(nativeReasons);
    }

    /**
     * 生成针对前端的拒绝原因信息，通常用于显示在页面上
     * <p>
     * 此函数会检查 nativeReasons 正确性
     * 
     * @param nativeReasons
     *            格式：reason.id [空格 reason.id]
     * @param isClient
     *            true:渲染客户reason， false:渲染计划管理员reason
     * @return 如果输入为空或null则输出 "" 或 null，其余情况如果出错，则一定会抛出Exception
     * @throws RefuseReasonFormatException
     */
    public static String generateRefuseReason(String nativeReasons, boolean isClient)
            throws RefuseReasonFormatException {
        return refuseReasonProvider.generateRefuseReason(nativeReasons, isClient);
    }

    /**
     * 获取类型为type的有效拒绝原因
     * 
     * @param type
     *            - 类型
     * @param isClient
     *            - 客户和系统管理员看到的文字不一样，所以我们这里也要分开 true:用户拒绝原因 false:编辑拒绝原因
     * @return
     * @deprecated 方法名误导，请使用 getValidRefuseReason 方法进行调用
     */
    @Deprecated
    public static KeyValueVo[] getAllRefuseReason(int type, boolean isClient) {
        return getValidRefuseReason(type, isClient);
    }

    /**
     * 获得类型为type的所有有效拒绝原因列表。
     * 
     * @param type
     *            - 类型
     * @param isClient
     *            - 区分用户与系统管理员的拒绝原因 true:用户拒绝原因 false:编辑拒绝原因
     * @return 类型为type的所有拒绝原因列表。
     */
    public static KeyValueVo[] getValidRefuseReason(int type, boolean isClient) {
        // Reads CproUnitConstant.validReasonMap directly rather than asking the provider, so the
        // result follows that map and not the provider's getValidReasonMap.
        return filterRefuseReason(CproUnitConstant.validReasonMap, type, isClient);
    }

    /**
     * 
     * @param reasonMap
     *            根据类型字段，从以上map中获取KeyValuePair
     * @param type
     *            - 类型
     * @param isClient
     *            - 区分用户与系统管理员的拒绝原因 true:用户拒绝原因 false:编辑拒绝原因
     * @return type为type的reason列表，按id排序
     */
    private static KeyValueVo[] filterRefuseReason(Map<Integer, Reason> reasonMap, int type, boolean isClient) {
        List<KeyValueVo> ret = new ArrayList<KeyValueVo>();
        for (Reason reason : reasonMap.values()) {
            if (reason.getType() != type) {
                continue;
            }
            KeyValueVo keyValueVo = new KeyValueVo();
            keyValueVo.setId(reason.getId());
            if (isClient) {
                keyValueVo.setValue(reason.getClient());
            } else {
                keyValueVo.setValue(reason.getManager());
            }
            ret.add(keyValueVo);
        }
        // Sorting makes the output ascending by id whatever order the map's values come in. An
        // entry with a null id compares equal to everything, so it has no fixed position.
        Collections.sort(ret, new Comparator<KeyValueVo>() {
            @Override
            public int compare(KeyValueVo o1, KeyValueVo o2) {
                if (o1 == null || o2 == null || o1.getId() == null || o2.getId() == null) {
                    return 0;
                }
                return o1.getId().compareTo(o2.getId());
            }
        });
        // Returns an empty array, never null, when no reason has the requested type.
        return ret.toArray(new KeyValueVo[0]);
    }

    /**
     * 获取拒绝原因，返回为为String list
     * @param reason
     * @param isClient true:用户拒绝原因   false:编辑拒绝原因
     * @return String
     */
    public static List<String> getRefuseReasonsAsList(List<Integer> reason, boolean isClient) {
        return refuseReasonProvider.getRefuseReasonsAsList(reason, isClient);
    }

    /**
     * @return refuseReasonProvider
     */
    public RefuseReasonProvider getRefuseReasonProvider() {
        return refuseReasonProvider;
    }

    /**
     * @param refuseReasonProvider the refuseReasonProvider to set
     */
    @Resource
    public void setRefuseReasonProvider(RefuseReasonProvider refuseReasonProvider) {
        // Writing the static field from an instance setter is what lets the static helpers reach
        // the injected provider. Spring still instantiates the class despite the private
        // constructor.
        RefuseReasonUtils.refuseReasonProvider = refuseReasonProvider;
    }
}
