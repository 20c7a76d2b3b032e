/*
 * Value object for one step of a conversion, holding an id, name, URL, a Short type and an order
 * position. The three-argument constructor sets only name, URL and type, so id and order stay null
 * until their setters are called.
 */
package com.baidu.beidou.tool.driver.vo;

/**
 * 转化步骤
 */
public class HmStep {

	/**
	 * 准确匹配
	 */
	public static final int MATCH_ACCU = 0;
	public static final int MATCH_VAGUE = 1;

	private Long step_id;
	private String step_name;
	private String step_url;
	private Short step_type;
	private Integer order;

	public HmStep() {
		super();
	}

	public HmStep(String name, String url, Short type) {
		this.step_name = name;
		this.step_url = url;
		this.step_type = type;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public String getStep_name() {
		return step_name;
	}

	public void setStep_name(String step_name) {
		this.step_name = step_name;
	}

	public String getStep_url() {
		return step_url;
	}

	public void setStep_url(String step_url) {
		this.step_url = step_url;
	}

	public Short getStep_type() {
		return step_type;
	}

	public void setStep_type(Short step_type) {
		this.step_type = step_type;
	}

	public Long getStep_id() {
		return step_id;
	}

	public void setStep_id(Long step_id) {
		this.step_id = step_id;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(step_id);
		sb.append(",");
		sb.append(step_name);
		sb.append(",");
		sb.append(step_url);
		sb.append(",");
		sb.append(step_type);
		sb.append(",");
		sb.append(order);
		sb.append("]");
		return sb.toString();
	}

}
