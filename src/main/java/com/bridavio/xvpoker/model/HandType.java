package com.bridavio.xvpoker.model;

public enum HandType {
	c(1), // 1
	c2(2), // 2
	c3(3), // 3
	c4(4), // 4
	c123(5), // 顺子
	c1122(6), // 双顺
	c111222(7), // 飞机顺子
	c31(8), // 带单
	c32(9), // 带对
	c411(10), // 四带2单
	c422(11), // 四代2对
	c11122234(12), // 航天航天单
	c1112223344(13), // 航天航天对
	/**
	 * c0 is declared last, so its ordinal 13 differs from its code 0.
	 */
	c0(0);
	
	private int code;
	
	private HandType(int code){
		this.code = code;
	}
	
	public int getCode(){
		return this.code;
	}
}
