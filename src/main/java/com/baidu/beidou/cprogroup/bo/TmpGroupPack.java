package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;

/**
 * Pack linked to a temporary (wizard) group.
 */
@Table(db = "beidou", name = "tmp_group_pack", shardCount = 1, keyColumn = "gpid")
public class TmpGroupPack extends GroupPack {

    private static final long serialVersionUID = 1L;
}
