/*
 * Holds a pair of BigInteger signs. equals and hashCode compare both fields and treat two nulls as
 * equal, so instances can serve as keys in hash-based collections.
 */
package com.baidu.beidou.tool.vo;

import java.math.BigInteger;

public class UrlSign {

    private BigInteger sign1;
    private BigInteger sign2;
    
    /**
     * 无参构造
     */
    public UrlSign() {
    }
    
    /**
     * 有参构造
     * @param sign1 sign1
     * @param sign2 sign2
     */
    public UrlSign(BigInteger sign1, BigInteger sign2) {
        this.sign1 = sign1;
        this.sign2 = sign2;
    }
    
    public BigInteger getSign1() {
        return sign1;
    }

    /**
     * Both setters change fields used by hashCode. A sign changed while the object is a hash key
     * or set member leaves the entry where it can no longer be found.
     */
    public void setSign1(BigInteger sign1) {
        this.sign1 = sign1;
    }
    
    public BigInteger getSign2() {
        return sign2;
    }

    public void setSign2(BigInteger sign2) {
        this.sign2 = sign2;
    }

    @Override
    public int hashCode() {
        // With both signs null the result is 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sign1 == null) ? 0 : sign1.hashCode());
        result = prime * result + ((sign2 == null) ? 0 : sign2.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;         
        if (obj == null)
            return false;
        // Using getClass instead of instanceof means an instance of a subclass never equals a
        // plain UrlSign.
        if (getClass() != obj.getClass()) {
            return false;
        }
        UrlSign other = (UrlSign) obj;
        if (sign1 == null) {
            if (other.sign1 != null){
                return false;
            }
        }
        else if (!sign1.equals(other.sign1))
            return false;
        
        if (sign2 == null) {
            if (other.sign2 != null){
                return false;
            }
        }
        else if (!sign2.equals(other.sign2))
            return false;
        return true;
    }

    
}
