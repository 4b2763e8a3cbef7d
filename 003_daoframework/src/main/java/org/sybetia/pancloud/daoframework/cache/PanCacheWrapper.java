/*
 * Process-wide holder of one cache client, taken from the default CacheAdminFactory on first use
 * and shared by every caller. Entries go under the group passed to the first newInstance call;
 * groups passed on later calls are ignored. getKey keeps a per-id version flag, the current time
 * in milliseconds, created on demand. clear overwrites that flag, so keys built with the old flag
 * are no longer found.
 */
package org.sybetia.pancloud.daoframework.cache;

import org.apache.ibatis.logging.Log;
import org.apache.ibatis.logging.LogFactory;
import org.sybetia.pancloud.cacheframework.cache.CacheAdminFactory;
import org.sybetia.pancloud.cacheframework.cache.ICacheClient;

final class PanCacheWrapper
{
	private final Log log = LogFactory.getLog(PanCacheWrapper.class);

	private ICacheClient client;

	private static PanCacheWrapper panCacheWrapper;

	private String cacheGroup;

	private PanCacheWrapper(String cacheGroup)
	{
		this.cacheGroup = cacheGroup;

		try {
			client =  CacheAdminFactory.getInstance().getCacheClient();
		} catch (Exception e) {
			final String message = "Impossible to instantiate a new memecached client instance, see nested exceptions";
			log.error(message, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("Running new Cache client using " + client.getClass());
		}
	}

	public static PanCacheWrapper newInstance(String cacheGroup)
	{
		if (panCacheWrapper == null) {
			panCacheWrapper = new PanCacheWrapper(cacheGroup);
			return panCacheWrapper;
		} else {
			return panCacheWrapper;
		}
	}

	public Object getObject(final String key)
	{
		try {
			final Object ret = client.get(cacheGroup, key);

			if (log.isDebugEnabled()) {
				log.debug("Get Object (" + key + ", " + ret + ")");
			}

			return ret;
		} catch (Exception e) {
			log.error("Get Object '" + key + "' Error");
			return null;
		}
	}

	public void putObject(final String key, final Object value)
	{
		if (log.isDebugEnabled()) {
			log.debug("Putting object (" + key + ", " + value + ")");
		}

		try {
			// Stored without an explicit expiry, unlike the put in MemcachedCache.
			client.put(cacheGroup, key, value);
		} catch (Exception e) {
			log.error("Put object '" + key + "' Error");
		}
	}

	public String getKey(String id)
	{
		String keyFlag = (String) client.get(cacheGroup, id.trim());

		// An absent or empty flag is replaced by the current millisecond time and stored, so the
		// first getKey call for an id fixes its flag until clear renews it.
		if (keyFlag == null || keyFlag.equals("")) {
			keyFlag = String.valueOf(System.currentTimeMillis());
			newInstance(cacheGroup).putObject(id.trim(), keyFlag);
		}
		if (log.isDebugEnabled()) {
			log.debug("get object '" + id + "' value  " + keyFlag);
		}
		return keyFlag;
	}

	public void clear(String id)
	{
		String key = String.valueOf(System.currentTimeMillis());
		if (log.isDebugEnabled()) {
			log.debug("put object key '" + id + "' value  " + key);
		}
		putObject(id, key);
	}

}
