/*
 * MyBatis Cache that passes every operation to the shared PanCacheWrapper and never counts entries
 * itself. Removing any key runs the same flag renewal as clear, so one removal invalidates all
 * entries for this id. cacheGroup is passed along on each call.
 */
package org.sybetia.pancloud.daoframework.cache;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.ibatis.cache.Cache;

/*
 * Cache whose keys carry a per-id flag; clearing renews the flag so old entries are no longer hit.
 */
public final class PanCache implements Cache
{

	private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

	private final String id;

	private String cacheGroup;

	public PanCache(final String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return this.id;
	}

	public ReadWriteLock getReadWriteLock()
	{
		return this.readWriteLock;
	}

	public int getSize()
	{
		// Entries are not counted locally, so the size is reported as Integer.MAX_VALUE.
		return Integer.MAX_VALUE;
	}

	public Object getObject(final Object key)
	{
		return PanCacheWrapper.newInstance(cacheGroup).getObject(getKey(key));
	}

	public void putObject(final Object key, final Object value)
	{
		PanCacheWrapper.newInstance(cacheGroup).putObject(getKey(key), value);
	}

	public Object removeObject(final Object key)
	{
		// 删除时，当前key无意义所以不进行删除，只进行全部清理
		PanCacheWrapper.newInstance(cacheGroup).clear(this.getId());
		// Returns Boolean true rather than the value that was stored under the key.
		return true;
	}

	public void clear()
	{
		PanCacheWrapper.newInstance(cacheGroup).clear(this.id);
	}

	private String getKey(Object cacheKey)
	{

		String key = cacheKey.toString();

		String keyFlag = PanCacheWrapper.newInstance(cacheGroup).getKey(id);

		String cacheId = this.getId();

		String mcKey = cacheId + "_" + key.hashCode();

		// Example: id "ns", a key hash of 7 and flag "123" give "ns_7_123".
		return (mcKey + "_" + keyFlag);
	}

	public String getCacheGroup()
	{
		return cacheGroup;
	}

	public void setCacheGroup(String cacheGroup)
	{
		this.cacheGroup = cacheGroup;
	}
}
