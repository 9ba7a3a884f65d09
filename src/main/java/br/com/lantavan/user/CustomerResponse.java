/*
 * Holds the same four customer fields as the stored model, with Lombok accessors.
 */
package br.com.lantavan.user;

import lombok.Data;

@Data
public class CustomerResponse {

	private String id;
	private String firstName;
	private String lastName;
	private String username;

}
