/*
 * Bitmap index over one Field. For each enum key it keeps an int array in which bit n marks record
 * n as having that value. The constructor sizes every array from the record count and creates one
 * per key. setBitmapInfo sets bits and getBit reads them; both locate word n/32 and bit n -
 * 32*(n/32). Equality and hashing depend only on the field.
 */
package com.baidu.beidou.cprogroup.cache;

import com.baidu.beidou.util.SiteUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FieldIndex {
	private Log log = LogFactory.getLog(FieldIndex.class);
	
	private Field field;
	
	/**
	 * One bitmap per enum key, built only in the constructor, so keys added to the field's enums
	 * later get none.
	 */
	private Map<Integer, BitmapIndexItem> valueIndex = new HashMap<Integer,BitmapIndexItem>();
	
	/**
	 * 位图的长度,即int[]的数组个数.
	 */
	private int length;
	
	
	
	
	public static interface BitmapIndexEntry{
		public int[] getValue();
		public int getKey();
	}
	
	public static class BitmapIndexItem implements BitmapIndexEntry{
		/**
		 * 位图的存储
		 */
		private int[] value;
		
		/**
		 * 元素的主键
		 */
		private int key;

		@Override
		public int[] getValue() {
			// Returns a copy so callers cannot change the stored bits; setBitmapInfo and getBit
			// work on the array itself.
			return value.clone()	;
		}

		public void setValue(int[] value) {
			this.value = value;
		}

		@Override
		public int getKey() {
			return key;
		}

		public void setKey(int key) {
			this.key = key;
		}
	}
	
	
	public FieldIndex(Field field,int len){
		this.field=field;
		// len counts records: len 100 gives getSubIndex(99) + 1 = 4 words, or 128 bits; len 0
		// gives 1 word, because -1/32 is 0.
		this.length = getSubIndex(len-1)+1;
		
		//初始化各个值的位图索引
		initBitmapIndexItem();
	}
	
	
	private void initBitmapIndexItem(){
		Set<Integer> values = field.getEnums() == null ? null : field.getEnums().keySet();
		
		// Without enums the index stays empty, so setBitmapInfo ignores every call and getBit
		// throws for every key.
		if(values == null){
			log.error("Field["+field.getName()+"] 没有枚举值，请检查Spring的配置或者数据库的相关信息");
			return ;
		}
		
		for(Integer i:values){
			BitmapIndexItem temp = new BitmapIndexItem();
			temp.setKey(i);
			temp.setValue(SiteUtils.generateArrayFillWithZero(length));
			valueIndex.put(temp.getKey(),temp);
		}
		
	}

	public Field getField() {
		return field;
	}

	
	public Map<Integer, BitmapIndexItem> getValueIndex() {
		return valueIndex;
	}

	public BitmapIndexItem getBitmapIndexItemByKey(Integer key){
		return valueIndex.get(key);
	}
	
	public void setBitmapInfo(int index, Integer enumValue) {

		BitmapIndexItem item = valueIndex.get(enumValue);
		if (item == null)
			return;

		int[] bitMap = item.value;
		// Index 37 lands in word 37/32 = 1 at bit 37 - 32 = 5, so that word is ORed with 0x20.
		// With length 4, index 130 lands in word 4 and is only logged.
		int subIndex = getSubIndex(index);
		
		if(subIndex>=length){
			log.error("在Field["+field.getName()+"]中,枚举值为["+enumValue+"]的位图索引个数["+length+"]应大于索引下标["+index+"]");
			return ;
		}
		
		int orginValue = bitMap[subIndex];
		
		//只能在0->1,不能再逆向1->0了
		orginValue |= (0x01<<(index-32*subIndex));
		bitMap[subIndex]=orginValue;
	}
	
	
	
	/**
	 * Unlike setBitmapInfo, throws NoSuchElementException for an unknown key or an index past the
	 * bitmap, and otherwise returns 0 or 1.
	 */
	public int getBit(int enumValue,int index){
		BitmapIndexItem item = valueIndex.get(enumValue);
		if (item == null)
			throw new NoSuchElementException("在Field["+field.getName()+"]中没有找到枚举值为["+enumValue+"]的位图索引");

		int[] bitMap = item.value;
		int subIndex = getSubIndex(index);
		
		if(subIndex>=length){
			throw new NoSuchElementException("在Field["+field.getName()+"]中,枚举值为["+enumValue+"]的位图索引个数["+length+"]应大于索引下标["+index+"]");
		}
		
		int orginValue = bitMap[subIndex];
		
		return (orginValue>>(index-32*subIndex))&0x01;
	}
	

	

	/**
	 * Integer division truncates toward zero, so indexes -31 through -1 also map to word 0.
	 */
	public static int getSubIndex(int index){
		return index/32;
	}
	
	
	
	/**
	 * Hash and equality use only field, so two indexes over equal fields match whatever bits they
	 * hold.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((field == null) ? 0 : field.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FieldIndex other = (FieldIndex) obj;
		if (field == null) {
			if (other.field != null)
				return false;
		} else if (!field.equals(other.field))
			return false;
		return true;
	}




	/**
	 * Demo: sets bits 0 to 4 alternately under keys 0 and 1, then prints (byte)0xff as -1, and 1.1
	 * and 1.9 both truncated to 1.
	 */
	public static void main(String[] args){
		Field fi = new Field();
		fi.setName("tt");
		Map<Integer,String> map = new HashMap<Integer,String>();
		map.put(1, "1");
		map.put(0, "0");
		fi.setEnums(map);
		
		FieldIndex f=new FieldIndex(fi, 100);
		for(int i=0;i<5;i++){
			f.setBitmapInfo(i, i%2);
		}
		
		System.out.println(f);
		
		byte b = 0x01;
		
		System.out.println(b);
		
		b = (byte)0xff;
		System.out.println(b);
		
		System.out.println(new Double(1.1).intValue());
		System.out.println(new Double(1.9).intValue());
	}
	
}
