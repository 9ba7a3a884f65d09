/*
 * Maps a stored address to the "addresses" MongoDB collection, keyed by id, with Lombok generating
 * accessors, equals, hashCode and toString.
 */
package br.com.lantavan.user;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Document(collection = "addresses")
public class CustomerAddressModel {

  @Id private String id;
  private String street;
  private String number;
  private String city;
  private String postcode;
  private String country;
}
