package org.sybetia.pancloud.utils.ebcdic;

/**
 * 
 * 双字节编码(gb2312 和 gbk编码)， 转 ebcdic码方法
 *
 */

public class WORDSTRU {
	
	/**
	 * 第一个字节
	 */
	int cFirst;
	/**
	 * 第二个字节
	 */
	int cSecond;
		
}
