/*
 * Hands out one CacheAdminFactory, each wrapping one cache client, per client type and config
 * file. The first request builds a MemcachedCacheClient and caches the factory, and later requests
 * return that same factory. Any type other than memcached is rejected.
 */
package org.sybetia.pancloud.cacheframework.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存客户端工厂，同一客户端类型和配置文件共用一个客户端
 */
public class CacheAdminFactory
{

	public static final String CLIENT_TYPE_MEMCACHED = "memcached";

	/**
	 * 类路径上的默认配置文件
	 */
	public static final String DEFAULT_CONFIG_FILE = "memcached.properties";

	private static final Map<String, CacheAdminFactory> INSTANCES = new HashMap<String, CacheAdminFactory>();

	private final ICacheClient cacheClient;

	private CacheAdminFactory(ICacheClient cacheClient)
	{
		this.cacheClient = cacheClient;
	}

	public static CacheAdminFactory getInstance()
	{
		return getInstance(CLIENT_TYPE_MEMCACHED, DEFAULT_CONFIG_FILE);
	}

	public static synchronized CacheAdminFactory getInstance(String clientType, String configFile)
	{
		// The type keeps its case in the key, so "MEMCACHED" and "memcached" both pass the check
		// but get separate clients.
		String key = clientType + ":" + configFile;
		CacheAdminFactory factory = INSTANCES.get(key);
		if (factory == null) {
			if (!CLIENT_TYPE_MEMCACHED.equalsIgnoreCase(clientType)) {
				throw new IllegalArgumentException("Unsupported cache client type: " + clientType);
			}
			factory = new CacheAdminFactory(new MemcachedCacheClient(configFile));
			INSTANCES.put(key, factory);
		}
		return factory;
	}

	public ICacheClient getCacheClient()
	{
		return cacheClient;
	}

}
