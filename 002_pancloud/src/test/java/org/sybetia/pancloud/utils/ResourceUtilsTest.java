package org.sybetia.pancloud.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;

public class ResourceUtilsTest {

	@Test
	public void readsResources() throws Exception {
		ClassPathResource resource = new ClassPathResource("org/sybetia/pancloud/utils/resource.txt");
		// With UTF-8 given, the text comes back as written in the file, trailing newline included.
		assertEquals("资源 text\n", ResourceUtils.read(resource, "UTF-8"));
		// one char per byte: the six UTF-8 bytes of the two Chinese characters come out as six chars
		assertEquals(12, ResourceUtils.read(resource).length());

		// Both the package-local resource.txt and logback-test.xml must be reachable through this
		// class.
		assertNotNull(StreamUtil.getResourceAsStream(ResourceUtilsTest.class, "resource.txt"));
		assertNotNull(StreamUtil.getResourceAsStream(ResourceUtilsTest.class, "logback-test.xml"));
	}
}
