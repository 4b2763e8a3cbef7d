/*
 * A customer record holding an id, a name and a city, set through the setters or the
 * three-argument constructor. toString prints, for example, "3 customer-3 (Beijing)", and a field
 * that is null prints as "null".
 */
package org.sybetia.pancloud.example;

/**
 * 客户
 */
public class Customer {

	private Long id;

	private String name;

	private String city;

	public Customer() {
	}

	public Customer(Long id, String name, String city) {
		this.id = id;
		this.name = name;
		this.city = city;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public String toString() {
		return id + " " + name + " (" + city + ")";
	}

}
