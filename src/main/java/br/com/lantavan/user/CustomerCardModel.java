/*
 * Card document stored in the MongoDB "cards" collection, holding number, expiry and ccv under an
 * id.
 */
package br.com.lantavan.user;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Document(collection = "cards")
public class CustomerCardModel {

  @Id private String id;
  private String longNum;
  private String expires;
  private String ccv;
}
