package org.sybetia.pancloud.daoframework;

/**
 * Declares the method that preload.xml's findById item names, as PreloadService calls it.
 */
public class PreloadPersonDao extends PanSqlSessionDaoSupport {

	/**
	 * The Object cast calls the inherited lookup rather than this method, which would otherwise
	 * call itself forever.
	 */
	public Person findById(Long id) {
		return findById((Object) id);
	}
}
