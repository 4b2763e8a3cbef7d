/*
 * Checks that BeanFactoryUtils.getBean fails with BootstrapException while no context holds a
 * BeanFactoryUtils bean, and that it finds a registered singleton once a context defining that
 * bean is refreshed.
 */
package org.sybetia.pancloud.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.springframework.beans.factory.access.BootstrapException;
import org.springframework.context.support.GenericApplicationContext;

public class BeanFactoryUtilsTest {

	@Test
	public void beansAfterRegistration() {
		try {
			BeanFactoryUtils.getBean("greeting");
			fail();
		} catch (BootstrapException e) {
			// not registered yet
		}
		GenericApplicationContext context = new GenericApplicationContext();
		context.registerBeanDefinition("beanFactoryUtils", new org.springframework.beans.factory.support.RootBeanDefinition(BeanFactoryUtils.class));
		context.getBeanFactory().registerSingleton("greeting", "hello");
		// Refresh instantiates the BeanFactoryUtils definition, and the static lookup below
		// expects it then to resolve the greeting singleton.
		context.refresh();
		String greeting = BeanFactoryUtils.getBean("greeting");
		assertEquals("hello", greeting);
		context.close();
	}
}
