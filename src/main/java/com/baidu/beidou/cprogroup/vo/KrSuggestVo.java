/*
 * Holds a suggestion id and the list of suggested words. equals and hashCode look at words only
 * and ignore suggestSid. toString reflects over both fields.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 类实现描述 kr获取推荐关键词返回的对象
 */
public class KrSuggestVo implements Serializable {

    private static final long serialVersionUID = -540501847041552192L;

    private Long suggestSid;

    private List<String> words;

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this,
                ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {

        // Two objects with null words are equal only if they are the same instance; otherwise a
        // null list on either side makes them unequal.
        if (this == obj) {
            return true;
        }
        if (null == words) {
            return false;
        }
        if (null != obj && obj instanceof KrSuggestVo) {
            KrSuggestVo that = (KrSuggestVo) obj;
            if (null == that.getWords()) {
                return false;
            }
            // EqualsBuilder compares the lists with List.equals, so the match is element by
            // element and depends on order: [a, b] is not equal to [b, a].
            return new EqualsBuilder().append(this.words, that.getWords())
                    .isEquals();
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A null list hashes to 0, and equal lists give equal hashes, which matches equals.
        if (null == words) {
            return 0;
        }
        return new HashCodeBuilder().append(words).toHashCode();
    }

    public Long getSuggestSid() {
        return suggestSid;
    }

    public void setSuggestSid(Long suggestSid) {
        this.suggestSid = suggestSid;
    }

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

}
