/*
 * Tests the paging interceptor with a page held in a parameter map and in a PageExample, once with
 * MyBatis's cache on and once with it off, since that setting decides whether queries go through
 * the caching executor. Pages must get totalCount and start filled in. A page past the end must
 * move to the last page, and a search with no match must reset the page to 1.
 */
package org.sybetia.pancloud.daoframework.interceptor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.sybetia.pancloud.daoframework.CachedPersonDao;
import org.sybetia.pancloud.daoframework.Person;
import org.sybetia.pancloud.daoframework.PanSqlSessionTemplate;
import org.sybetia.pancloud.daoframework.PersonDao;
import org.sybetia.pancloud.daoframework.PersonTableTestSupport;
import org.sybetia.pancloud.daoframework.page.PageExample;
import org.sybetia.pancloud.paginator.vo.Page;

public class PanDaoInterceptorTest extends PersonTableTestSupport {

	@Autowired
	private PersonDao personDao;

	/**
	 * Two rows per page, so the five schema rows span three pages.
	 */
	private static Page<Person> page(int pageNo) {
		Page<Person> page = new Page<Person>();
		page.setPageNo(pageNo);
		page.setPageSize(2);
		return page;
	}

	private static List<Long> ids(List<Person> persons) {
		List<Long> ids = new ArrayList<Long>();
		for (Person person : persons) {
			ids.add(person.getId());
		}
		return ids;
	}

	@Test
	public void pagesOnTheCachingAndOnThePlainExecutor() {
		Configuration configuration = getSqlSession().getConfiguration();
		for (boolean cacheEnabled : new boolean[] { true, false }) {
			configuration.setCacheEnabled(cacheEnabled);
			try {
				Page<Person> page = page(2);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("page", page);
				assertEquals(Arrays.asList(3L, 4L), ids(personDao.<Person>findList(params)));
				assertEquals(5, page.getTotalCount());
				// start = (2 - 1) * 2 = 2, the offset of ids 3 and 4.
				assertEquals(2, page.getStart());

				PageExample example = new PageExample();
				example.setPage(page(9));
				List<Person> rows = getSqlSession().selectList(PersonDao.class.getName() + ".findPage", example);
				assertEquals(Arrays.asList(5L), ids(rows));
				// Five rows at two per page give three pages, so page 9 becomes page 3, which
				// holds only id 5.
				assertEquals(3, example.getPage().getPageNo());

				page = page(3);
				params.put("page", page);
				params.put("name", "nobody");
				assertEquals(0, personDao.findList(params).size());
				assertEquals(1, page.getPageNo());
				assertEquals(0, page.getTotalCount());
			} finally {
				// Restores the shared configuration even when an assertion fails.
				configuration.setCacheEnabled(true);
			}
		}
	}

	@Test
	public void cachedPagesOfAnotherPageSizeAreNotReused() {
		for (int pageSize = 2; pageSize <= 3; pageSize++) {
			Page<Person> page = page(1);
			page.setPageSize(pageSize);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("page", page);
			// If the size-2 result were reused for size 3, the second query would return 2 rows
			// instead of 3.
			assertEquals(pageSize, getSqlSession().selectList(CachedPersonDao.class.getName() + ".findList", params).size());
		}
	}

	@Test
	public void plainExecutorQueriesInOneSessionReadTheirOwnRows() {
		SqlSessionFactory sqlSessionFactory = ((PanSqlSessionTemplate) getSqlSession()).getSqlSessionFactory();
		sqlSessionFactory.getConfiguration().setCacheEnabled(false);
		// The session is opened directly, outside the template, so every query below runs on the
		// same plain executor.
		SqlSession session = sqlSessionFactory.openSession();
		try {
			for (int pageNo = 1; pageNo <= 2; pageNo++) {
				Page<Person> page = page(pageNo);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("page", page);
				// Page n holds ids 2n-1 and 2n: page 1 gives 1 and 2, and page 2 gives 3 and 4.
				assertEquals(Arrays.asList(2L * pageNo - 1, 2L * pageNo),
						ids(session.<Person>selectList(PersonDao.class.getName() + ".findList", params)));
				assertEquals(5, page.getTotalCount());
			}
			// A non-paged query in the same session must return its own row, id 2, not rows left
			// over from the paged queries.
			Person person = session.selectOne(PersonDao.class.getName() + ".findById", 2L);
			assertEquals(Long.valueOf(2), person.getId());
		} finally {
			session.close();
			sqlSessionFactory.getConfiguration().setCacheEnabled(true);
		}
	}
}
