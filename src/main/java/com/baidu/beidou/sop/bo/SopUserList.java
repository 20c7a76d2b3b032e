/*
 * Entity for table sop_user_list in beidouext, single shard keyed by id; adds nothing to
 * UserObject.
 */
package com.baidu.beidou.sop.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.io.Serializable;

@Table(db = "beidouext",name = "sop_user_list",shardCount = 1,keyColumn = "id")
public class SopUserList extends UserObject<Integer> implements Serializable{

}
