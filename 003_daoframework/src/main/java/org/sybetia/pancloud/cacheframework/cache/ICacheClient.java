/*
 * Cache contract keyed by group plus key; MemcachedCacheClient implements it by joining both into
 * one memcached key.
 */
package org.sybetia.pancloud.cacheframework.cache;

/**
 * 缓存客户端，每个值存放在一个分组下的key中
 */
public interface ICacheClient
{

	public Object get(String group, String key);

	/**
	 * 不过期
	 */
	public void put(String group, String key, Object value);

	/**
	 * @param ttl 过期时间(秒)
	 */
	public void put(String group, String key, Object value, int ttl);

	public void remove(String group, String key);

}
