package org.sybetia.pancloud.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.springframework.core.io.Resource;

/**
 * Resource工具类
 * 
 *
 */
public class ResourceUtils
{

	/**
	 * 读取资源文件，以String 返回
	 * 
	 * @param resource
	 *            Spring Resource 对象，可通过ResourceLoader 解析类路径获得
	 * @param charSet
	 *            字符编码
	 * @return 读取到的字符串
	 * @throws IOException
	 */
	public static String read(Resource resource, String charSet) throws IOException
	{
		// The stream is closed in finally even if decoding fails; the reader is not closed
		// separately because closing the stream suffices.
		InputStream in = null;
		try {
			in = resource.getInputStream();
			InputStreamReader inReader = new InputStreamReader(in, charSet);
			StringBuffer buffer = new StringBuffer();
			int data = 0;
			// Reads one char at a time, decoding with the given charset, so multibyte text is kept
			// intact.
			while ((data = inReader.read()) != -1) {
				buffer.append((char) data);
			}
			return buffer.toString();
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * 读取资源文件，以String 返回
	 * 
	 * @param resource
	 *            Spring Resource 对象，可通过ResourceLoader 解析类路径获得
	 * @return 读取到的字符串（每个字节作为一个字符）
	 * @throws IOException
	 */
	public static String read(Resource resource) throws IOException
	{
		InputStream in = null;
		try {
			in = resource.getInputStream();
			StringBuffer buffer = new StringBuffer();
			int data = 0;
			// Each byte becomes one char (0-255) with no charset decoding, so multibyte text such
			// as UTF-8 Chinese comes out garbled; use the charset overload for text.
			while ((data = in.read()) != -1) {
				buffer.append((char) data);
			}
			return buffer.toString();
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

}
