/*
 * Tests ObjectUtils on a small serializable graph, a Person holding an Address with a list of
 * lines. The XML output must contain nested fields, and both clone methods must copy the graph
 * deeply. Property access must follow dotted paths, convert a string to an int, and create a
 * missing intermediate object on write.
 */
package org.sybetia.pancloud.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObjectUtilsTest {

	/**
	 * Carries a mutable list so the clone checks cover a nested collection as well as a nested
	 * object.
	 */
	public static class Address implements Serializable {
		private static final long serialVersionUID = 1L;
		private String city;
		private List<String> lines = new ArrayList<String>();

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public List<String> getLines() {
			return lines;
		}
	}

	public static class Person implements Serializable {
		private static final long serialVersionUID = 1L;
		private int age;
		private Address address;

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public Address getAddress() {
			return address;
		}

		public void setAddress(Address address) {
			this.address = address;
		}
	}

	@Test
	public void xmlAndClonesCopyNestedObjects() {
		Person person = new Person();
		person.setAge(30);
		person.setAddress(new Address());
		person.getAddress().setCity("Beijing");
		person.getAddress().getLines().add("No. 1");

		assertTrue(ObjectUtils.toXml(person).contains("<city>Beijing</city>"));
		// Each clone route is checked the same way; assertNotSame on the address shows the nested
		// object was copied, not shared.
		for (Object copy : new Object[] { ObjectUtils.xstreamClone(person), ObjectUtils.serializaClone(person) }) {
			Person clone = (Person) copy;
			assertNotSame(person.getAddress(), clone.getAddress());
			assertEquals(30, clone.getAge());
			assertEquals("Beijing", clone.getAddress().getCity());
			assertEquals("No. 1", clone.getAddress().getLines().get(0));
		}
	}

	@Test
	public void propertiesAlongNestedPaths() throws Exception {
		Person person = new Person();
		// The address is still null here, so the expected result is null rather than an exception.
		assertNull(ObjectUtils.getProperty(person, "address.city"));
		ObjectUtils.setProperty(person, "12", "age");
		ObjectUtils.setProperty(person, "Shanghai", "address.city");
		assertEquals(12, person.getAge());
		assertEquals("Shanghai", ObjectUtils.getProperty(person, "address.city"));

		Address address = new Address();
		// The identity check expects the given Address instance itself to be stored.
		ObjectUtils.setProperty(person, (Object) address, "address");
		assertTrue(person.getAddress() == address);
	}
}
