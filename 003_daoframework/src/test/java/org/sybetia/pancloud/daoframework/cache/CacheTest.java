/*
 * Integration tests of three caching paths wired in cache-context.xml. Reads through
 * MemcachedPersonDao and PanCachePersonDao must keep the cached name after a direct JDBC update,
 * and show the new name only after an update through the DAO. PreloadService must load findById at
 * startup and record each item's status and version. On reload it must re-read the database
 * without leaving a session open.
 */
package org.sybetia.pancloud.daoframework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.sql.DataSource;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractJUnit4SpringContextTests;
import org.sybetia.pancloud.cacheframework.cache.ICacheClient;
import org.sybetia.pancloud.daoframework.MemcachedPersonDao;
import org.sybetia.pancloud.daoframework.PanCachePersonDao;
import org.sybetia.pancloud.daoframework.PanSqlSessionDaoSupport;
import org.sybetia.pancloud.daoframework.Person;
import org.sybetia.pancloud.daoframework.PreloadPersonDao;
import org.sybetia.pancloud.daoframework.cache.preload.PreloadItem;
import org.sybetia.pancloud.daoframework.cache.preload.PreloadService;

/**
 * Needs memcached on 127.0.0.1:11211; it is flushed before the Spring context (and so the preload) starts.
 */
@ContextConfiguration("classpath:cache-context.xml")
public class CacheTest extends AbstractJUnit4SpringContextTests {
	/**
	 * Serves both as the statement id and as the sid of the first preload item.
	 */
	private static final String FIND_BY_ID = PreloadPersonDao.class.getName() + ".findById";

	@Autowired
	private DataSource dataSource;

	@BeforeClass
	public static void flushMemcached() throws Exception {
		MemcachedClient client = new XMemcachedClientBuilder(AddrUtil.getAddresses("127.0.0.1:11211")).build();
		client.flushAll();
		client.shutdown();
	}

	private String nameOf(PanSqlSessionDaoSupport dao, long id) {
		return dao.<Person>findById(id).getName();
	}

	private int openSessions() {
		// Counts open database sessions so that a reload can be checked for closing the session it
		// used.
		return new JdbcTemplate(dataSource).queryForObject("select count(*) from information_schema.sessions", Integer.class);
	}

	private void readCachedUntilUpdatedThroughTheDao(PanSqlSessionDaoSupport dao, long id) {
		String name = nameOf(dao, id);
		// Plain JDBC bypasses the DAO, so the cached entry still holds the old name.
		new JdbcTemplate(dataSource).update("update person set name = 'behind' where id = ?", id);
		assertEquals(name, nameOf(dao, id));
		// An update through the DAO must refresh the entry, so the next read sees "new".
		dao.updateById(new Person(id, "new", null));
		assertEquals("new", nameOf(dao, id));
	}

	@Test
	public void memcachedCache() {
		// Each test works on its own row, ids 1 to 3, so one test's cache entries do not feed
		// another test's reads.
		readCachedUntilUpdatedThroughTheDao(applicationContext.getBean(MemcachedPersonDao.class), 1L);
	}

	@Test
	public void panCache() {
		readCachedUntilUpdatedThroughTheDao(applicationContext.getBean(PanCachePersonDao.class), 2L);
	}

	@Test
	public void preloadAtStartUpAndReload() {
		PreloadPersonDao dao = applicationContext.getBean(PreloadPersonDao.class);
		new JdbcTemplate(dataSource).update("update person set name = 'behind' where id = 3");
		// Still "c", because the preload cached row 3 before the update above.
		assertEquals("c", nameOf(dao, 3L));

		List<PreloadItem> items = applicationContext.getBean(PreloadService.class).getPreloadItems();
		assertEquals(FIND_BY_ID, items.get(0).getSid());
		assertEquals("已完成", items.get(0).getStatus());
		assertEquals("v1", items.get(0).getVersionFlag());
		assertEquals("被跳过", items.get(1).getStatus());
		// The second item was skipped, so no version was recorded for it.
		assertNull(items.get(1).getVersionFlag());
		// its mapped SQL starts with a bind tag, not text
		assertEquals("被跳过", items.get(2).getStatus());

		// a second instance on the same group and version skips its run: the item stays unloaded
		applicationContext.getBean(ICacheClient.class).remove("pancloud-test", "preloadId_" + FIND_BY_ID);
		PreloadService second = applicationContext.getAutowireCapableBeanFactory().createBean(PreloadService.class);
		assertEquals("未加载", second.getPreloadItems().get(0).getStatus());

		// An equal session count before and after the reload shows that the reload closed its
		// session.
		int sessions = openSessions();
		assertTrue(second.reload(FIND_BY_ID));
		assertEquals(sessions, openSessions());
		assertEquals("已完成", second.getPreloadItems().get(0).getStatus());
		// The reload read the current row, so the cache now holds "behind".
		assertEquals("behind", nameOf(dao, 3L));
	}
}
