/*
 * Maps each stored plan type code (0, 1, 2) to an enum constant that carries a plan name prefix
 * and a group name prefix.
 */
package com.baidu.beidou.cproplan;

/**
 * <p>Title: 推广计划的类型</p>
 */
public enum PlanType {

    Normal(0, "我的推广计划-","我的推广组-"),
    AtRitht(1,"自动推广计划-","自动推广组-"),
    AtLfet(2,"智能推广计划-","智能推广组-");
    
    private int type;
    private String prefixName;
    private String prefixGroupName;
    
    public String getPrefixGroupName() {
		return prefixGroupName;
	}

	/**
	 * An enum constant is one shared instance, so this changes the group prefix for every user of
	 * that constant in the running JVM.
	 */
	public void setPrefixGroupName(String prefixGroupName) {
		this.prefixGroupName = prefixGroupName;
	}

	/**
     * 获取枚举类型中对应type的枚举值
     * @throws RuntimeException
     */
    public static PlanType getEnumValueByType(int type) {
        // Scans all three constants in order; an unmatched code such as 3 ends in the
        // RuntimeException below.
        for (PlanType pt : values()) {
            if (pt.getType() == type) {
                return pt;
            }
        }
        throw new RuntimeException("Invalid PlanType of " + type);
    }
    
    public int getType() {
        return this.type;
    }

	public String getPrefixName() {
		return prefixName;
	}

	private PlanType(int type, String prefixName, String prefixGroupName) {
		this.type = type;
		this.prefixName = prefixName;
		this.prefixGroupName = prefixGroupName;
	}

}
