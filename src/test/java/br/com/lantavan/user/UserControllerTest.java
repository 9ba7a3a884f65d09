/*
 * Boots the full application against an in-memory MongoDB server and calls its HTTP endpoints
 * through WebTestClient. The server's port is fed into the Mongo connection settings before the
 * context starts. Each test saves a document straight through ReactiveMongoOperations, then
 * fetches it by id and checks the JSON body. The card test also captures console output to check
 * the logged line.
 */
package br.com.lantavan.user;

import static org.assertj.core.api.Assertions.assertThat;

import de.bwaldvogel.mongo.InMemoryMongoServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.reactive.AutoConfigureWebTestClient;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.data.mongodb.core.ReactiveMongoOperations;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.reactive.server.WebTestClient;

@SpringBootTest
@AutoConfigureWebTestClient
@ExtendWith(OutputCaptureExtension.class)
class UserControllerTest {

  /**
   * Static so that it exists before the Spring context is built, because the static property
   * source method needs it at that point.
   */
  private static final InMemoryMongoServer server = new InMemoryMongoServer();

  @Autowired private WebTestClient webTestClient;
  @Autowired private ReactiveMongoOperations mongoOperations;

  @DynamicPropertySource
  static void mongoProperties(DynamicPropertyRegistry registry) {
    // bind() starts the server listening, and its port is read once here so the supplier below
    // returns that fixed number.
    int port = server.bind().getPort();
    registry.add("spring.data.mongodb.port", () -> port);
  }

  @Test
  void getCardLogsOnlyItsId(CapturedOutput output) {
    CustomerCardModel card = new CustomerCardModel();
    card.setId("c1");
    card.setLongNum("4111111111111111");
    card.setExpires("12/30");
    card.setCcv("987");
    // block() waits for the save to finish, so the request below cannot run before the document
    // exists.
    mongoOperations.save(card).block();

    webTestClient
        .get()
        .uri("/cards/c1")
        .header("country", "BR")
        .header("requestTraceId", "t1")
        .exchange()
        .expectStatus()
        .isOk()
        .expectBody()
        .jsonPath("$.id").isEqualTo("c1")
        .jsonPath("$.longNum").isEqualTo("************1111")
        .jsonPath("$.expires").isEqualTo("12/30")
        .jsonPath("$.ccv").doesNotExist();

    // The log line must start with both request headers as a prefix and end right after the card
    // id, so no other card details may follow it.
    assertThat(output)
        .contains("[country: BR, requestTraceId: t1] Get card c1" + System.lineSeparator());
  }

  @Test
  void getCustomer() {
    CustomerModel customer = new CustomerModel();
    customer.setId("u1");
    customer.setFirstName("Ana");
    customer.setLastName("Souza");
    customer.setUsername("ana");
    mongoOperations.save(customer).block();

    webTestClient
        .get()
        .uri("/customers/u1")
        .exchange()
        .expectStatus()
        .isOk()
        .expectBody()
        .jsonPath("$.id").isEqualTo("u1")
        .jsonPath("$.firstName").isEqualTo("Ana")
        .jsonPath("$.lastName").isEqualTo("Souza")
        .jsonPath("$.username").isEqualTo("ana");
  }

  @Test
  void getAddress() {
    CustomerAddressModel address = new CustomerAddressModel();
    address.setId("a1");
    address.setStreet("Rua A");
    address.setNumber("10");
    address.setCity("Recife");
    address.setPostcode("50000");
    address.setCountry("BR");
    mongoOperations.save(address).block();

    webTestClient
        .get()
        .uri("/addresses/a1")
        .exchange()
        .expectStatus()
        .isOk()
        .expectBody()
        .jsonPath("$.id").isEqualTo("a1")
        .jsonPath("$.street").isEqualTo("Rua A")
        .jsonPath("$.number").isEqualTo("10")
        .jsonPath("$.city").isEqualTo("Recife")
        .jsonPath("$.postcode").isEqualTo("50000")
        .jsonPath("$.country").isEqualTo("BR");
  }
}
