/*
 * MyBatis Cache backed by an external cache client, which stores each entry under a group name
 * with a one-day expiry. Keys become "id_hash" strings. A local synchronized list records each key
 * this instance has written, so getObject can skip remote lookups for unknown keys and clear can
 * delete tracked keys one by one. The client is created lazily from the client type and
 * configuration file, so those setters and the group setter must be called before the first read
 * or write.
 */
package org.sybetia.pancloud.daoframework.cache;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.ibatis.cache.Cache;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sybetia.pancloud.cacheframework.cache.CacheAdminFactory;
import org.sybetia.pancloud.cacheframework.cache.ICacheClient;

public class MemcachedCache implements Cache
{

	/**
	 * 24 * 3600 = 86400 seconds, the value of DEFAULT_CACHE_TTL.
	 */
	private static final int HOURS_PER_DAY = 24;

	private static final int SECONDS_PER_HOUR = 60 * 60;

	/**
	 * Cache key pool.
	 */
	private List<String> keyList;

	/**
	 * Mybatis native cache id.
	 */
	private String id;

	/**
	 * The cache group name.
	 */
	private String cacheGroup;

	/**
	 * The client type.
	 */
	private String clientType;

	/**
	 * The cache configuration file.
	 */
	private String configFile;

	private transient Logger logger = LoggerFactory.getLogger(MemcachedCache.class);

	private CacheAdminFactory cacheAdminFactory;

	/**
	 * Handed to MyBatis through getReadWriteLock; no method of this class takes the lock itself.
	 */
	private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

	/**
	 * Default expire time is 24 hours.
	 */
	private final int DEFAULT_CACHE_TTL = HOURS_PER_DAY * SECONDS_PER_HOUR;

	public MemcachedCache(String id)
	{
		this.id = id;
		// keyList is still null at this point, so getKeyListInstance always creates a fresh
		// synchronized list here.
		this.keyList = getKeyListInstance();
	}

	/**
	 * Flush the cache
	 */
	public void clear()
	{
		logger.debug("flushing cache......");
		if (!keyList.isEmpty()) {
			String key = null;
			// Only keys recorded in keyList are deleted remotely, and the list is emptied
			// afterwards.
			for (int i = 0; i < keyList.size(); i++) {
				key = keyList.get(i);
				logger.debug("delete key:" + key);
				getCacheClient().remove(getCacheGroup(), key);
			}
			keyList.clear();
		}
		logger.debug("flushing done");
	}

	/**
	 * Get the object from the cache, according to the key.
	 */
	public Object getObject(Object cacheKey)
	{
		String cacheKeyStr = getKey(cacheKey);
		// A key missing from the local list counts as a miss without contacting the cache client,
		// even if a remote entry exists.
		if (!keyList.contains(cacheKeyStr)) {
			logger.debug("get from cache, key: " + cacheKeyStr + " value: null");
			return null;
		}
		Object ret = getCacheClient().get(getCacheGroup(), cacheKeyStr);
		logger.debug("get from cache, key: " + cacheKeyStr + " value: " + ret);
		return ret;
	}

	/**
	 * Write the key-value into the cache.
	 */
	public void putObject(Object cacheKey, Object value)
	{
		String cacheKeyStr = getKey(cacheKey);
		logger.debug("set to cache, key: " + cacheKeyStr + " value: " + value);
		// Written with DEFAULT_CACHE_TTL of 86400 seconds; the contains check keeps the key list
		// free of duplicates.
		getCacheClient().put(getCacheGroup(), cacheKeyStr, value, DEFAULT_CACHE_TTL);
		if (!keyList.contains(cacheKeyStr)) {
			keyList.add(cacheKeyStr);
		}
	}

	/**
	 * Remove the key-value from the cache.
	 */
	public Object removeObject(Object cacheKey)
	{
		// The old value is read first, and is null for an untracked key, so it can still be
		// returned after the remote delete.
		Object result = getObject(cacheKey);
		String cacheKeyStr = getKey(cacheKey);
		logger.debug("remove from cache, key: " + cacheKeyStr);
		getCacheClient().remove(getCacheGroup(), cacheKeyStr);
		keyList.remove(cacheKeyStr);
		return result;
	}

	public String getId()
	{
		return this.id;
	}

	public ReadWriteLock getReadWriteLock()
	{
		return readWriteLock;
	}

	public int getSize()
	{
		// Counts tracked keys, not remote entries; an entry that expired remotely still counts
		// until it is removed or cleared.
		return keyList.size();
	}

	/**
	 * KeyList is thread safe.
	 */
	private synchronized List<String> getKeyListInstance()
	{
		if (keyList == null) {
			keyList = Collections.synchronizedList(new LinkedList<String>());
		}
		return keyList;
	}

	/**
	 * Builds the key from the cache id and the hash code of the given key.
	 */
	private String getKey(Object cacheKey)
	{
		// Example: id "ns" and a key whose toString hashes to -42 give "ns_-42"; distinct keys
		// with equal hash codes map to the same entry.
		String key = cacheKey.toString();
		int keyhash = key.hashCode();
		String cacheId = getId();
		String mcKey = cacheId + "_" + keyhash;
		return mcKey;
	}

	protected ICacheClient getCacheClient()
	{
		// The factory is built once from clientType and configFile, so calling those setters after
		// the first cache access does not change the client.
		if (cacheAdminFactory == null) {
			cacheAdminFactory = CacheAdminFactory.getInstance(clientType, configFile);
		}
		return cacheAdminFactory.getCacheClient();
	}

	public String getCacheGroup()
	{
		return cacheGroup;
	}

	public void setCacheGroup(String cacheGroup)
	{
		this.cacheGroup = cacheGroup;
	}

	public String getClientType()
	{
		return clientType;
	}

	public void setClientType(String clientType)
	{
		this.clientType = clientType;
	}

	public String getConfigFile()
	{
		return configFile;
	}

	public void setConfigFile(String configFile)
	{
		this.configFile = configFile;
	}

}
