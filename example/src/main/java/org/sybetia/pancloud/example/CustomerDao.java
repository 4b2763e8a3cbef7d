package org.sybetia.pancloud.example;

import org.sybetia.pancloud.daoframework.PanSqlSessionDaoSupport;

/**
 * 客户DAO：语句在同名mapper(CustomerDao.xml)中
 */
public class CustomerDao extends PanSqlSessionDaoSupport {
}
