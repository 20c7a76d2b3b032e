/*
 * Represents one keyword of a word pack, stored in word_pack_keyword. It extends the shared Word
 * type with a pack id, a keyword id, an analysis status and modification audit fields. It can hold
 * a back-reference to its WordPack and supplies the keyword text as operation content. Equality
 * and hashing use id, wordId, keyword, keywordId, userId, packId and dasStatus, and leave out the
 * audit fields and the pack reference.
 */
package com.baidu.beidou.pack.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.MaybeModified;
import com.baidu.beidou.cprogroup.bo.Word;
import com.baidu.beidou.util.vo.OptContentProvider;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Rows are keyed by wpk_id and kept in a single shard.
 */
@Table(db = "beidou", name = "word_pack_keyword", keyColumn = "wpk_id", shardCount = 1)
public class WordPackKeyword extends Word implements MaybeModified, OptContentProvider<String> {

    private static final long serialVersionUID = -3683288436495032487L;

    /**
     * 词包id
     **/
    @Column("pack_id")
    private Integer packId;

    /**
     * Kept apart from the inherited wordId; the full constructor sets both from separate
     * arguments.
     */
    private Long keywordId;

    /**
     * 关键词的分析结果 0：等待分析；1：数据不足或无结果；2：无明显偏好；3：已分析；
     */
    private Integer dasStatus = 0;

    /**
     * 此记录的最近修改者
     */
    private int modUser;

    /**
     * 记录修改时间
     **/
    private Date modTime;

    /**
     * 此关键词归属词包
     **/
    private WordPack myWordPack;

    public WordPackKeyword() {
        super();
    }

    /**
     * keyword, wordId, userId, addUser and addTime are inherited fields written directly. moduser
     * is unboxed into an int, so a null value throws NullPointerException.
     */
    public WordPackKeyword(Long keywordId, String keyword, Long wordId, Integer packId, Integer userid,
            Integer dasStatus, Integer adduser, Date addtime, Integer moduser, Date modtime) {
        super();
        this.keywordId = keywordId;
        this.keyword = keyword;
        this.wordId = wordId;
        this.packId = packId;
        // A null argument here replaces the default status 0, which only the no-arg constructor
        // keeps.
        this.dasStatus = dasStatus;
        this.userId = userid;
        this.addUser = adduser;
        this.addTime = addtime;
        this.modUser = moduser;
        this.modTime = modtime;
    }

    public Integer getPackId() {
        return packId;
    }

    public void setPackId(Integer packId) {
        this.packId = packId;
    }

    public Long getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(Long keywordId) {
        this.keywordId = keywordId;
    }

    /**
     * modUser is a primitive int, so it reads 0 when never set.
     */
    @Override
    public int getModUser() {
        return modUser;
    }

    @Override
    public void setModUser(int moduser) {
        this.modUser = moduser;
    }

    @Override
    public Date getModTime() {
        return modTime;
    }

    public Integer getDasStatus() {
        return dasStatus;
    }

    public void setDasStatus(Integer dasStatus) {
        this.dasStatus = dasStatus;
    }

    @Override
    public void setModTime(Date modtime) {
        this.modTime = modtime;
    }

    public WordPack getMyWordPack() {
        return myWordPack;
    }

    public void setMyWordPack(WordPack myWordPack) {
        this.myWordPack = myWordPack;
    }

    /**
     * Returns the keyword text, in the same way that WordPack returns its name.
     */
    @Override
    public String getOptContent() {
        return keyword;
    }

    /**
     * myWordPack is left out, so comparing keywords never reaches into the pack, whose own
     * equality ignores its keyword list.
     */
    @Override
    public boolean equals(Object obj) {
        if ((null != obj) && (obj instanceof WordPackKeyword)) {
            WordPackKeyword that = (WordPackKeyword) obj;
            return new EqualsBuilder().append(this.id, that.id).append(this.wordId, that.wordId)
                    .append(this.keyword, that.keyword).append(this.keywordId, that.keywordId)
                    .append(this.userId, that.userId).append(this.packId, that.packId)
                    .append(this.dasStatus, that.dasStatus).isEquals();
        }
        return false;
    }

    /**
     * Hashes the same seven fields that equals compares, so equal keywords land in the same
     * bucket.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.id).append(this.wordId).append(this.keyword)
                .append(this.keywordId).append(this.userId).append(this.packId).append(this.dasStatus).toHashCode();
    }
}
