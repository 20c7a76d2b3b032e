package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;

/**
 * Word pack excluded from a temporary (wizard) group.
 */
@Table(db = "beidou", name = "tmp_word_pack_exclude", shardCount = 1, keyColumn = "wpe_id")
public class TmpWordPackExclude extends WordPackExclude {

    private static final long serialVersionUID = 1L;
}
