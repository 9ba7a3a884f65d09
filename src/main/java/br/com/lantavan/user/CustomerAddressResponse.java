/*
 * Carries the same six address fields as the stored model, with Lombok-generated accessors.
 */
package br.com.lantavan.user;

import lombok.Data;

@Data
public class CustomerAddressResponse {

	private String id;
	private String street;
	private String number;
	private String city;
	private String postcode;
	private String country;

}
