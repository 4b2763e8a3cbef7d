package org.sybetia.pancloud.utils;

/**
 * Keys shared between components for session and cache storage; changing a value breaks lookups of
 * data stored under the old key.
 */
public interface PTX_Constant {

	/**
	 * 分页信息session key
	 */
	public static final String PAGEINFO = "ptx_pageinfo";
	
	/**
	 * 用户信息session key
	 */
	public static final String USER = "ptx_user";
	
	/**
	 * 国际化缓存 key
	 */
	public static final String LOCALE = "ptx_locale";
	
	
	
}
