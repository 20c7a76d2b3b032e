/*
 * Represents a keyword pack row in the word_pack table, owned by a user and holding an optional
 * list of keywords. A pack produced by optimization points back to its source row through
 * refPackId, and isOptimized compares the two ids. Equality, hash code and toString use only id,
 * refPackId, name, userId, targetType and aliveDays, so audit fields and keywords never affect set
 * or map membership. The pack also supplies its name as operation content and its target type to
 * the comparators.
 */
package com.baidu.beidou.pack.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.MaybeModified;
import com.baidu.beidou.common.bo.UserObject;
import com.baidu.beidou.util.vo.OptContentProvider;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Rows are keyed by pack_id and kept in a single shard.
 */
@Table(db = "beidou", name = "word_pack", keyColumn = "pack_id", shardCount = 1)
public class WordPack extends UserObject<Integer> implements MaybeModified, SortableWordPack,
        OptContentProvider<String> {

    private static final long serialVersionUID = 8326453270881111499L;

    /**
     * 引用packId（目前被优化后的关键字包数据，记录的是原数据id）
     */
    @Column("ref_pack_id")
    private Integer refPackId;

    /**
     * 词包名称
     */
    private String name;

    /**
     * 操作目的，此类型或为多种或为具体化类型 1：预测访问目标网站 2：对网站广告内容点击的人群 3：对广告竞争对手的网站页面感兴趣 4：对同行业广告点击的人群 5：喜好同行业产品喜好
     * 6：对企业行业有特殊偏好人群 7：以上人群其中一种或多种 8:未设置
     */
    private Integer targetType;

    /**
     * 存续天数
     */
    private Integer aliveDays;

    /**
     * 此记录的建立者
     */
    private int addUser;

    /**
     * 此记录的最近修改者
     */
    private int modUser;

    /**
     * 记录添加时间
     **/
    private Date addTime;

    /**
     * 记录修改时间
     **/
    private Date modTime;

    /**
     * Neither constructor fills this list. It stays null until setKeywords is called or addKeyword
     * creates it.
     */
    private List<WordPackKeyword> keywords;

    public WordPack() {
        super();
    }

    /**
     * id and userId are inherited fields written directly. adduser and moduser are unboxed into
     * int fields, so a null for either throws NullPointerException.
     */
    public WordPack(Integer packId, Integer refPackId, String name, Integer targetType, Integer aliveDay,
            Integer userid, Integer adduser, Date addtime, Integer moduser, Date modtime) {
        super();
        this.id = packId;
        this.refPackId = refPackId;
        this.name = name;
        this.targetType = targetType;
        this.aliveDays = aliveDay;
        this.userId = userid;
        this.addUser = adduser;
        this.addTime = addtime;
        this.modUser = moduser;
        this.modTime = modtime;
    }

    public Integer getRefPackId() {
        return refPackId;
    }

    public void setRefPackId(Integer refPackId) {
        this.refPackId = refPackId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public Integer getAliveDays() {
        return aliveDays;
    }

    public void setAliveDays(Integer aliveDay) {
        this.aliveDays = aliveDay;
    }

    /**
     * addUser and modUser are primitive ints, so they read 0 when never set.
     */
    @Override
    public int getAddUser() {
        return addUser;
    }

    @Override
    public void setAddUser(int adduser) {
        this.addUser = adduser;
    }

    @Override
    public int getModUser() {
        return modUser;
    }

    @Override
    public void setModUser(int moduser) {
        this.modUser = moduser;
    }

    @Override
    public Date getAddTime() {
        return addTime;
    }

    @Override
    public void setAddTime(Date addtime) {
        this.addTime = addtime;
    }

    @Override
    public Date getModTime() {
        return modTime;
    }

    @Override
    public void setModTime(Date modtime) {
        this.modTime = modtime;
    }

    public List<WordPackKeyword> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<WordPackKeyword> keywords) {
        this.keywords = keywords;
    }

    /**
     * Audit fields and keywords are left out, so printing a pack does not walk its keyword list.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", this.id).append("refPackId", this.refPackId)
                .append("name", this.name).append("userId", this.userId).append("targetType", this.targetType)
                .append("aliveDays", this.aliveDays).toString();
    }

    /**
     * Uses the same six fields as hashCode, so equal packs always hash alike. The instanceof test
     * also accepts subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if ((null != obj) && (obj instanceof WordPack)) {
            WordPack that = (WordPack) obj;
            return new EqualsBuilder().append(this.id, that.id).append(this.refPackId, that.refPackId)
                    .append(this.name, that.name).append(this.userId, that.userId).append(this.targetType, that.targetType)
                    .append(this.aliveDays, that.aliveDays).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.id).append(this.refPackId).append(this.name).append(this.userId)
                .append(this.targetType).append(this.aliveDays).toHashCode();
    }

    /**
     * 获取该词包是否优化后数据
     */
    public boolean isOptimized() {
        // Example: id 12 with refPackId 5 is optimized; id 5 with refPackId 5 is not. Both values
        // are unboxed, so a null id or refPackId throws NullPointerException.
        return this.id.intValue() != this.refPackId.intValue();
    }

    @Override
    public String getOptContent() {
        return name;
    }

    /**
     * Creates the list lazily as a LinkedList. A list given earlier to setKeywords is appended to
     * in place.
     */
    public void addKeyword(WordPackKeyword keyword) {
        if (keywords == null) {
            keywords = new LinkedList<WordPackKeyword>();
        }
        keywords.add(keyword);
    }

    /**
     * Returns the same value as getTargetType; the comparators read it through SortableWordPack.
     */
    @Override
    public Integer getKtTargetType() {
        return this.targetType;
    }
}
