package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;

/**
 * Keyword of a temporary (wizard) group.
 */
@Table(db = "beidou", name = "tmpcprokeyword", shardCount = 1, keyColumn = "keywordid")
public class TmpCproKeyword extends Keyword {

    private static final long serialVersionUID = 1L;
}
