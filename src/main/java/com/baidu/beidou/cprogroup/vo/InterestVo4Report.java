/*
 * Builds a report row for an interest entry and attaches the group, plan and user taken from a
 * CproGroup and a CproPlan. The first constructor copies a BaseVo and, when it is an InterestVo,
 * sets type and order and can turn its child tree into report rows with the same group and plan.
 * The second constructor builds a row for a deleted entry from a TrashObject. getItid falls back
 * to the largest value found among the children when no own value is set.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.TrashObject;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cproplan.bo.CproPlan;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class InterestVo4Report extends BaseVo<Integer> implements Serializable {
	public InterestVo4Report(BaseVo<Integer> vo, CproGroup group,
			CproPlan plan, boolean initChildren) {
		super();

		this.setId(vo.getId());
		this.setName(vo.getName());
		this.setGroupId(group.getGroupId());
		this.setGroupName(group.getGroupName());
		this.setPlanId(plan.getPlanId());
		this.setPlanName(plan.getPlanName());
		this.setUserId(group.getUserId());
		this.setChildren(children);

		// Type 1 means an InterestVo of type 1 and 2 any other InterestVo; any other BaseVo
		// becomes type 3 and keeps the default orderId of -1.
		if(vo instanceof InterestVo){
			int interestType = ((InterestVo)vo).getType() == 1 ? 1 : 2;
			this.setInterestType(interestType);
			this.setOrderId(((InterestVo)vo).getOrderId());
		} else {
			this.setInterestType(3);
		}

		// The recursion happens only for an InterestVo, and each child row gets the same group,
		// plan and initChildren flag, so the report tree mirrors the interest tree.
		if (initChildren && vo instanceof InterestVo) {
			InterestVo o = (InterestVo) vo;
			List<InterestVo> os = o.getChildren();
			if (os != null && os.size() > 0) {
				for (InterestVo io : os) {
					this.children
							.add(new InterestVo4Report(io, group, plan,initChildren));
				}
			}
		}

	}


	/**
	 * Rows built here are always marked deleted and never get children from the source object.
	 */
	public InterestVo4Report(TrashObject o, CproGroup group, CproPlan plan) {
		super();

		this.setId(o.getObjId());
		this.setName(o.getName());
		this.setGroupId(group.getGroupId());
		this.setGroupName(group.getGroupName());
		this.setPlanId(plan.getPlanId());
		this.setPlanName(plan.getPlanName());
		this.setUserId(group.getUserId());
		this.setChildren(children);
		this.setDeleted(true);
		
		// Ids above InterestConstant.MAX_INTEREST_ID become type 3; all others become type 1.
		if (o.getObjId() > InterestConstant.MAX_INTEREST_ID) {
			this.setInterestType(3);
		} else {
			this.setInterestType(1);
		}
	}

	private static final long serialVersionUID = 6118247834721800188L;

	private Long itid;

	private boolean deleted = false;

	/**
	 * The field initializer runs before the constructor bodies, so this list already exists when
	 * child rows are added.
	 */
	private List<InterestVo4Report> children = new LinkedList<InterestVo4Report>();

	/** ==============以下属性用于记录方案/组信息，展示用 ==============* */
	private Integer planId;

	private Long gpId;

	private String packName;

	/*
	 * 是否为特殊兴趣点作价包
	 */
	private boolean specialPrice = false;

	/*
	 * 特殊兴趣点作价包价格
	 */
	private double price;

	private double oriPrice;

	private Integer viewState;

	public Long getGpId() {
		return gpId;
	}

	public void setGpId(Long gpId) {
		this.gpId = gpId;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	private String planName;

	private Integer groupId;

	private String groupName;

	private Integer userId;

	private Integer interestType;

	private Integer orderId = -1;
	

	/**
	 * Returns the row's own itid when it is set; otherwise it returns the largest itid among the
	 * children, searched recursively, and 0 when there are none. For example, children with itids
	 * 5 and 9 and no own value give 9, and children whose values are all 0 or below give 0.
	 */
	public Long getItid() {
		if (itid != null) {
			return itid;
		} else if (children != null && children.size() > 0) {
			Long l = 0L;
			for (InterestVo4Report o : children) {
				Long cItid = o.getItid();
				if (cItid > l) {
					l = cItid;
				}
			}
			return l;
		} else {
			return 0L;
		}
	}

	public void setItid(Long itid) {
		this.itid = itid;
	}

	public void setChildren(List<InterestVo4Report> children) {
		this.children = children;
	}

	public Integer getPlanId() {
		return planId;
	}

	public void setPlanId(Integer planId) {
		this.planId = planId;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getInterestType() {
		return interestType;
	}

	public void setInterestType(Integer interestType) {
		this.interestType = interestType;
	}

	public List<InterestVo4Report> getChildren() {
		return children;
	}

	public Integer getOrderId() {
		return orderId;
	}
	/**
	 * A null argument is stored as -1, so getOrderId never returns null unless this field is
	 * assigned another way.
	 */
	public void setOrderId(Integer orderId) {
		if(orderId == null){
			this.orderId = -1;
		} else {
			this.orderId = orderId;
		}
	}
	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isSpecialPrice() {
		return specialPrice;
	}

	public void setSpecialPrice(boolean specialPrice) {
		this.specialPrice = specialPrice;
	}

	public double getPrice() {
		return price;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}

	public double getOriPrice() {
		return oriPrice;
	}

	public void setOriPrice(double oriPrice) {
		this.oriPrice = oriPrice;
	}

	public Integer getViewState() {
		return viewState;
	}

	public void setViewState(Integer viewState) {
		this.viewState = viewState;
	}
}
