/*
 * Adapts an xmemcached MemcachedClient to ICacheClient. The constructor reads a properties file
 * from the classpath and builds the client once from its servers list. After that, get, put and
 * remove each map group and key to one memcached key and rethrow any failure as an unchecked
 * IllegalStateException.
 */
package org.sybetia.pancloud.cacheframework.cache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

/**
 * memcached客户端，服务器地址取自类路径上配置文件的servers项，如127.0.0.1:11211 127.0.0.1:11212；
 * 分组和key合成memcached的key
 */
public class MemcachedCacheClient implements ICacheClient
{

	private final MemcachedClient client;

	public MemcachedCacheClient(String configFile)
	{
		Properties properties = new Properties();
		// Try-with-resources closes the stream; a missing file throws IllegalArgumentException
		// unwrapped, because only IOException is caught.
		try (InputStream in = MemcachedCacheClient.class.getClassLoader().getResourceAsStream(configFile)) {
			if (in == null) {
				throw new IllegalArgumentException("Cache config file not found on the classpath: " + configFile);
			}
			properties.load(in);
			client = new XMemcachedClientBuilder(AddrUtil.getAddresses(properties.getProperty("servers"))).build();
		} catch (IOException e) {
			throw new IllegalStateException("Could not create the memcached client from " + configFile, e);
		}
	}

	public Object get(String group, String key)
	{
		try {
			return client.get(toKey(group, key));
		} catch (Exception e) {
			// The message names only the key, not the group.
			throw new IllegalStateException("memcached get failed: " + key, e);
		}
	}

	public void put(String group, String key, Object value)
	{
		// A ttl of 0 is memcached's no-expiry value.
		put(group, key, value, 0);
	}

	public void put(String group, String key, Object value, int ttl)
	{
		try {
			client.set(toKey(group, key), ttl, value);
		} catch (Exception e) {
			throw new IllegalStateException("memcached set failed: " + key, e);
		}
	}

	public void remove(String group, String key)
	{
		try {
			client.delete(toKey(group, key));
		} catch (Exception e) {
			throw new IllegalStateException("memcached delete failed: " + key, e);
		}
	}

	private String toKey(String group, String key)
	{
		// For example, group "user" and key "42" become "user:42".
		return group + ":" + key;
	}

}
