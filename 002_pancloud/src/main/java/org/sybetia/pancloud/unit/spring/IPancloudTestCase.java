package org.sybetia.pancloud.unit.spring;

/**
 * 
 * SpringTestCase支持信息
 *
 */
public interface IPancloudTestCase {

}
