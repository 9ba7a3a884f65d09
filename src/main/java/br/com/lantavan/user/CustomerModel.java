/*
 * Maps a customer to the "customers" MongoDB collection, keyed by id, with Lombok generating
 * accessors and equality.
 */
package br.com.lantavan.user;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Document(collection = "customers")
public class CustomerModel {

  @Id private String id;
  private String firstName;
  private String lastName;
  private String username;
}
