/*
 * Looks up a classpath resource as a stream, first relative to the given class and then through
 * that class's loader. It returns null when neither finds it, and also when the lookup throws,
 * after logging a warning.
 */
package org.sybetia.pancloud.utils;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamUtil {

	private static Logger log = LoggerFactory.getLogger(StreamUtil.class);

	/**
	 * 获取资源文件的字节流
	 */
	public static InputStream getResourceAsStream(Class clazz, String name) {
		try {
			// 先以Class方式获取
			InputStream inputStream = clazz.getResourceAsStream(name);
			// 再以classLoader方式获取
			if (inputStream == null) {
				inputStream = clazz.getClassLoader().getResourceAsStream(name);
			}
			return inputStream;
		} catch (Exception e) {
			if (log.isWarnEnabled()) {
				log.warn("获取资源文件失败", e);
			}
		}
		return null;
	}

}
