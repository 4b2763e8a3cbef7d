/*
 * Mutable state of one preload entry; CacheTest expects versionFlag to be set for a loaded item
 * and to stay null for a skipped one.
 */
package org.sybetia.pancloud.daoframework.cache.preload;

/**
 * 预加载项：statement id、加载状态和加载的版本
 */
public class PreloadItem
{

	private String sid;

	private String status;

	private String versionFlag;

	public String getSid()
	{
		return sid;
	}

	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getVersionFlag()
	{
		return versionFlag;
	}

	public void setVersionFlag(String versionFlag)
	{
		this.versionFlag = versionFlag;
	}

}
