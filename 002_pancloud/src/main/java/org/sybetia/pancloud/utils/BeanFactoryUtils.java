/*
 * Keeps the Spring bean factory in a static field once the container calls setBeanFactory on this
 * bean, so code without injection can fetch beans by name through static methods.
 */
package org.sybetia.pancloud.utils;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.access.BootstrapException;

public class BeanFactoryUtils implements BeanFactoryAware {

	// 保存工程全局静态Spring容器引用.
	private static BeanFactory FACTORY;

	/**
	 * 设置Spring上下文
	 */
	@SuppressWarnings("static-access")
	public void setBeanFactory(BeanFactory wac) throws BeansException {
		// Writes the shared static field; a later call replaces the earlier factory for every
		// caller.
		this.FACTORY = wac;
	}

	/**
	 * 获得Bean实例
	 * 
	 * @param beanId
	 *            bean名称(在Spring中配置文件中定义)
	 * @return Bean对象
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBean(String beanId) throws BeansException {
		// Null means setBeanFactory has not run yet, so lookups fail fast.
		if (FACTORY == null) {
			throw new BootstrapException("spring factroy do not initialization, please check you BeanFactoryUtils config");
		}
		return (T) FACTORY.getBean(beanId);
	}

	/**
	 * Returns null, without throwing, before setBeanFactory has run.
	 */
	public static BeanFactory getBeanFactory() {
		return FACTORY;
	}

}
